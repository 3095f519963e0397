package interpolator;

import android.view.animation.PathInterpolator;

/**
 * The CSS "ease-in-out" curve, cubic-bezier(0.42, 0, 0.58, 1): starts slowly, speeds up, and
 * slows to a stop.
 */
public class EaseInOutInterpolator extends PathInterpolator {
    public EaseInOutInterpolator() {
        super(0.42f, 0f, 0.58f, 1f);
    }
}
