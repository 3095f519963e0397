/*
 * Shared easing curves for time-based animations, plus two helpers that blend between a start and
 * end value by a progress fraction. The interpolator fields are created once when the class loads
 * and reused by every caller, and the lerp helpers can take a curve's output as their progress.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.EaseInInterpolator;
import interpolator.EaseInOutInterpolator;
import interpolator.EaseOutInterpolator;

public abstract class Interpolators {
    /**
     * Each field is one shared instance, so callers pass these references rather than creating new
     * interpolators.
     */
    public static final TimeInterpolator linear = new LinearInterpolator();
    public static final TimeInterpolator easeIn = new EaseInInterpolator();
    public static final TimeInterpolator easeOut = new EaseOutInterpolator();
    public static final TimeInterpolator easeInOut = new EaseInOutInterpolator();
    public static final TimeInterpolator decelerate = new DecelerateInterpolator();

    /**
     * A progress of 0 gives begin and 1 gives end; values outside that range extrapolate, e.g.
     * (10, 20, 0.25) gives 12.5.
     */
    public static float lerpFloat(float begin, float end, float progress) {
        return begin + (progress * (end - begin));
    }

    public static int lerpInt(int begin, int end, float progress) {
        // Math.round rounds halves up, so (0, 10, 0.25) gives round(2.5) = 3.
        return begin + Math.round(progress * (end - begin));
    }
}
