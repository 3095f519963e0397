package fling;

/**
 * Predicts where the scroller's fling spring comes to rest. That spring has no tension, only
 * friction f, so its speed decays as v(t) = v0 * e^(-f * t) until it falls to the rest speed:
 * it stops after T = ln(|v0| / rest) / f seconds, having travelled (|v0| - rest) / f pixels.
 * For example v0 = 5000 px/s, f = 2 and rest 25 stop after about 2.65 s and 2487.5 px.
 */
public class FlingEstimator {
    private double durationMs;
    private double distance;

    /**
     * @param start        start position (the estimate is relative to it)
     * @param velocity     start velocity in px/s; only its size counts
     * @param restVelocity speed in px/s at which the spring counts as at rest
     * @param friction     friction of the fling spring, per second; 0 or less predicts no motion
     */
    public void setup(int start, int velocity, int restVelocity, float friction) {
        double speed = Math.abs((double) velocity);
        double rest = Math.max(1, Math.abs(restVelocity));
        if (friction <= 0 || speed <= rest) {
            durationMs = 0;
            distance = 0;
            return;
        }
        durationMs = Math.log(speed / rest) / friction * 1000d;
        distance = (speed - rest) / friction;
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
