package com.facebook.rebound;

/**
 * A rebound {@link Spring} stepped by its owner ({@code spring.Spring}, advanced frame by frame by
 * {@code overscroll.ReboundOverScroller}) instead of by a SpringSystem's looper. It sits in
 * rebound's package only because Spring's constructor and advance(double) are package-private.
 * Each spring has its own system, whose looper never runs, so activation stays local to it.
 */
public class SteppedSpring extends Spring {
    protected SteppedSpring() {
        this(new BaseSpringSystem(new IdleLooper()));
    }

    private SteppedSpring(BaseSpringSystem system) {
        super(system);
        system.registerSpring(this);
    }

    /** Integrates the spring over realDeltaTime seconds (rebound caps one step at 64 ms). */
    @Override
    public void advance(double realDeltaTime) {
        super.advance(realDeltaTime);
    }

    private static final class IdleLooper extends SpringLooper {
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }
    }
}
