package interpolator;

import android.view.animation.PathInterpolator;

/**
 * The CSS "ease-in" curve, cubic-bezier(0.42, 0, 1, 1): starts slowly and ends at full speed.
 */
public class EaseInInterpolator extends PathInterpolator {
    public EaseInInterpolator() {
        super(0.42f, 0f, 1f, 1f);
    }
}
