package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointEvaluatorTest {
    @Test
    public void interpolatesEachAxisIntoANewPoint() {
        Point start = new Point(10, 100);
        Point end = new Point(20, 0);
        Point mid = new PointEvaluator().evaluate(0.25f, start, end);
        assertEquals(new Point(13, 75), mid); // 10 + round(2.5), 100 - 25
        assertNotSame(start, mid);
        assertEquals(new Point(10, 100), start);
    }
}
