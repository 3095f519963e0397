/*
 * Checks that RoundViewHelper, set up with a 20px corner radius and sized to a 100x100 host,
 * erases the host's corners when drawn. The canvas is filled red to act as content, then
 * helper.draw must make each corner transparent. Each probe point is checked both in the bitmap
 * and against the helper's clipRegion, and the two must agree.
 */
package round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.vivo.health.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundViewHelperTest {
    @Test
    public void erasesTheCornersOfItsHost() {
        Context context = RuntimeEnvironment.getApplication();
        View host = new View(context);
        RoundViewHelper helper = new RoundViewHelper();
        helper.init(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.round_corner, "20px").build());
        helper.onSizeChanged(host, 100, 100);

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED); // the host's content
        helper.draw(canvas);

        // radius 20px + 3dp (mdpi: 3px) = 23px at every corner
        for (int[] corner : new int[][]{{1, 1}, {98, 1}, {1, 98}, {98, 98}}) {
            assertEquals(0, Color.alpha(bitmap.getPixel(corner[0], corner[1])));
            assertFalse(helper.clipRegion.contains(corner[0], corner[1]));
        }
        // (1,50) and (50,1) are on the edges but away from the corners. (10,10) is about 18.4px
        // from the arc centre at (23,23), which is under 23, so it stays red.
        for (int[] inside : new int[][]{{50, 50}, {1, 50}, {50, 1}, {10, 10}}) {
            assertEquals(Color.RED, bitmap.getPixel(inside[0], inside[1]));
            assertTrue(helper.clipRegion.contains(inside[0], inside[1]));
        }
    }
}
