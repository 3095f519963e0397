package spring;

import android.content.Context;

import com.facebook.rebound.SteppedSpring;

/**
 * The spring overscroll.ReboundOverScroller drives: rebound's damped spring (tension, friction,
 * rest thresholds, overshoot clamping, listeners) with a public constructor, and stepped by the
 * scroller through {@link #advance(double)} on each frame.
 */
public class Spring extends SteppedSpring {
    public Spring() {
        super();
    }

    /**
     * Per-device tuning hook. Nothing to read on this platform: the configs the scroller sets are
     * used as they are.
     */
    public void init(Context context) {
    }

    /** Marks the axis; both axes use the same physics. */
    public void setVertical(boolean vertical) {
    }

    /**
     * Nothing to schedule: the owner advances the spring itself, and setEndValue, setVelocity and
     * setCurrentValue have already woken it.
     */
    public void start() {
    }
}
