package interpolator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.TimeInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EaseInterpolatorsTest {
    @Test
    public void easeCurvesRunFromZeroToOneWithTheirShape() {
        TimeInterpolator in = new EaseInInterpolator();
        TimeInterpolator out = new EaseOutInterpolator();
        TimeInterpolator inOut = new EaseInOutInterpolator();
        for (TimeInterpolator i : new TimeInterpolator[]{in, out, inOut}) {
            assertEquals(0f, i.getInterpolation(0f), 0.001f);
            assertEquals(1f, i.getInterpolation(1f), 0.001f);
        }
        assertTrue(in.getInterpolation(0.25f) < 0.25f);   // slow start
        assertTrue(out.getInterpolation(0.25f) > 0.25f);  // fast start
        assertEquals(0.5f, inOut.getInterpolation(0.5f), 0.01f); // symmetric
    }
}
