package fling;

import android.content.Context;

import com.facebook.rebound.SpringConfig;

/**
 * Settle time of a damped spring (acceleration = tension * (end - x) - friction * v) that starts
 * at start with the given velocity and heads for end: the time until its speed and its distance
 * to end are both within the rest thresholds, or until it passes end (the scroller clamps
 * overshoot there). Integrated in 1 ms steps, at most 10 s.
 */
public class SplineFlingSolver {
    private static final double STEP = 0.001d;
    private static final int MAX_STEPS = 10000;
    private long durationMs;

    public SplineFlingSolver(Context context) {
    }

    public void solve(int start, int end, int velocity, SpringConfig config, int restDisplacement, int restVelocity) {
        double x = start;
        double v = velocity;
        int steps = 0;
        while (steps < MAX_STEPS && !(Math.abs(v) <= restVelocity && Math.abs(end - x) <= restDisplacement)) {
            v += (config.tension * (end - x) - config.friction * v) * STEP;
            x += v * STEP;
            steps++;
            if (start != end && (start < end ? x >= end : x <= end)) {
                break;
            }
        }
        durationMs = steps;
    }

    /** Milliseconds found by the last {@link #solve}. */
    public long getDuration() {
        return durationMs;
    }
}
