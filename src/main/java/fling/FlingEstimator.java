package fling;

/**
 * Predicts where the scroller's fling spring comes to rest. The scroller passes that spring's
 * tension. Without tension the spring only loses speed to its friction (2 per second, as the
 * scroller's fling spring is set up): v(t) = v0 * e^(-2t) until it falls to the rest speed, so it
 * stops after T = ln(|v0| / rest) / 2 seconds, having travelled (|v0| - rest) / 2 pixels. For
 * example v0 = 5000 px/s and rest 25 stop after about 2.65 s and 2487.5 px. A spring with tension
 * is pulled toward its end value, which is not passed here: no estimate (0) is made for it.
 */
public class FlingEstimator {
    private static final double FRICTION = 2d;
    private double durationMs;
    private double distance;

    /**
     * @param start        start position (the estimate is relative to it)
     * @param velocity     start velocity in px/s; only its size counts
     * @param restVelocity speed in px/s at which the spring counts as at rest
     * @param tension      tension of the fling spring
     */
    public void setup(int start, int velocity, int restVelocity, float tension) {
        double speed = Math.abs((double) velocity);
        double rest = Math.max(1, Math.abs(restVelocity));
        if (tension != 0 || speed <= rest) {
            durationMs = 0;
            distance = 0;
            return;
        }
        durationMs = Math.log(speed / rest) / FRICTION * 1000d;
        distance = (speed - rest) / FRICTION;
    }

    /** Milliseconds until the fling spring rests. */
    public double getEstimatedDuration() {
        return durationMs;
    }

    /** Unsigned distance in pixels; the caller applies the direction. */
    public double getEstimatedDistance() {
        return distance;
    }
}
