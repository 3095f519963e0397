package interpolator;

import android.view.animation.PathInterpolator;

/**
 * The CSS "ease-out" curve, cubic-bezier(0, 0, 0.58, 1): starts at full speed and slows to a stop.
 */
public class EaseOutInterpolator extends PathInterpolator {
    public EaseOutInterpolator() {
        super(0f, 0f, 0.58f, 1f);
    }
}
