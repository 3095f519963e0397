/*
 * Checks, in both directions, that setStatusBarLightMode and isDarkStatusBar act as opposites on a
 * Robolectric activity.
 */
package ui.statusbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void lightModeIsTheOppositeOfADarkStatusBar() {
        // setup() takes the activity through create, start and resume, so it has a window to
        // style.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusBarUtils.setStatusBarLightMode(activity, true);
        assertFalse(StatusBarUtils.isDarkStatusBar(activity));
        StatusBarUtils.setStatusBarLightMode(activity, false);
        assertTrue(StatusBarUtils.isDarkStatusBar(activity));
    }
}
