/*
 * Drives ReboundOverScroller frame by frame on Robolectric's clock. A plain fling toward 1000 must
 * end exactly on that bound. A flingWithBounds starting at 500 with velocity -5000 and an
 * overscroll of 50 must dip below 0 and then settle back at 0.
 */
package overscroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ReboundOverScrollerTest {
    private ReboundOverScroller scroller;

    @Before
    public void setUp() {
        scroller = new ReboundOverScroller(RuntimeEnvironment.getApplication());
        scroller.setAdjustCurve(false);
    }

    /** Steps 16 ms frames until the scroller finishes; returns the lowest Y seen. */
    private int run() {
        int min = Integer.MAX_VALUE;
        // Capped at 1000 frames (16 s simulated), so a scroller that never settles fails the
        // assertion below instead of looping forever.
        for (int i = 0; i < 1000 && !scroller.isFinished(); i++) {
            // The clock advances before computeScrollOffset, so each call sees 16 ms pass.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            scroller.computeScrollOffset();
            // Tracks the lowest Y so the test can confirm the motion passed the lower edge.
            min = Math.min(min, scroller.getCurrY());
        }
        assertTrue("scroller finished", scroller.isFinished());
        return min;
    }

    @Test
    public void flingIntoTheBoundsEndsOnTheEdge() {
        scroller.fling(0, 0, 0, 5000, 0, 0, 0, 1000);
        run();
        assertEquals(1000, scroller.getCurrY());

        scroller.flingWithBounds(0, 500, 0, -5000, 0, 0, 0, 1000, 0, 50);
        int lowest = run();
        assertEquals(0, scroller.getCurrY());
        assertTrue("went past the lower edge: " + lowest, lowest < 0);
    }
}
