/*
 * Starts LauncherActivity with a VIEW intent whose query carries id and default_mode, and checks
 * where it sends the user. The browser source with scan_code and the settings_wifi source each
 * start an activity with an out-screen action. The hiboard source with text mode starts nothing
 * and shows a dialog. Each case also checks the page type left in PageTypeHolder.INSTANCE.
 */
package com.vivo.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.vivo.vtouch.buriedpoint.data.PageTypeHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static LauncherActivity launch(String query) {
        // Only the query varies between tests. The scheme, host and path stay fixed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("app://launcher.example/launcher?" + query));
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void browserScanCodeHandsOffToTheOutScreenCamera() {
        LauncherActivity activity = launch("id=browser&default_mode=scan_code");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("vivo.intent.action.vtouch.launcher.out_screen", sent.getAction());
        // The hand-off is an action restricted to one package, and the launcher finishes itself
        // after starting it.
        assertEquals("com.vivo.base.vtouch", sent.getPackage());
        assertTrue(activity.isFinishing());
        // The page type is 17 for the browser case, 37 for settings_wifi and 26 for the dialog
        // case.
        assertEquals("17", PageTypeHolder.INSTANCE.getType());
    }

    @Test
    public void settingsWifiHandsOffToTheWifiCamera() {
        LauncherActivity activity = launch("id=settings_wifi&default_mode=scan_code");
        assertEquals("vivo.intent.action.vtouch.launcher.wifi_out_screen",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("37", PageTypeHolder.INSTANCE.getType());
    }

    @Test
    public void otherSourcesShowTheInstallDialog() {
        LauncherActivity activity = launch("id=hiboard&default_mode=text");
        // No activity is started. Instead, the latest dialog must be showing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("26", PageTypeHolder.INSTANCE.getType());
    }
}
