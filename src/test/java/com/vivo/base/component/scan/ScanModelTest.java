/*
 * Drives LocalCameraActivity in scan mode under Robolectric with native graphics. openUnanswered
 * installs CameraHost, can deny the camera permission, initialises the SDK with a source, and
 * stores LauncherData with that source and scan_code as the default mode. It then starts the
 * activity with the out-screen action. open additionally accepts the first-use agreement. see
 * draws QR codes on a white frame, streams the frame through CameraHost, and waits until the
 * activity finishes, a dialog appears or another activity is started. Each test then checks what
 * its source's flow did.
 */
package com.vivo.base.component.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.ui.LocalCameraActivity;
import com.vivo.base.vtouch.tools.CameraHost;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import scan.ScanTestSupport;

/** The scan mode's own flow on the camera screen, with the stand-in back camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanModelTest {

    private LocalCameraActivity open(String source, boolean cameraAllowed) throws Exception {
        LocalCameraActivity activity = openUnanswered(source, cameraAllowed);
        // The agreement is accepted and then ShadowDialog is reset. see stops waiting as soon as
        // getLatestDialog returns anything, so a leftover agreement dialog would end the wait at
        // once and be taken for the tip.
        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowDialog.reset();
        CameraHost.settle();
        return activity;
    }

    private static AlertDialog agreement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The check fails unless the latest dialog is an AlertDialog that is still showing.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** The camera screen with the first-use agreement dialog still waiting for an answer. */
    private LocalCameraActivity openUnanswered(String source, boolean cameraAllowed) throws Exception {
        CameraHost.install(RuntimeEnvironment.getApplication());
        if (!cameraAllowed) {
            // The permission is denied before initSdk and before the activity is built, so the
            // activity starts without it.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        }
        ScanTestSupport.initSdk(source);
        LauncherData data = new LauncherData();
        data.setSourceId(source);
        data.setDefaultMode("scan_code");
        // The launcher data goes into the shared LauncherDataSource instance before the activity
        // is built.
        LauncherDataSource.Companion.getInstance().setData(data);
        LocalCameraActivity activity = Robolectric.buildActivity(LocalCameraActivity.class,
                new Intent("vivo.intent.action.vtouch.launcher.out_screen")).setup().get();
        CameraHost.settle();
        return activity;
    }

    /** The camera sees the codes side by side a little below the screen centre, inside the scan frame. */
    private static void see(Activity activity, String... codes) throws Exception {
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.WHITE);
        android.graphics.Canvas canvas = new android.graphics.Canvas(picture);
        // A single code is drawn at 300 px. Two or more codes are drawn at 160 px with 20 px
        // between them.
        int size = codes.length == 1 ? 300 : 160;
        for (int i = 0; i < codes.length; i++) {
            // Worked example for two 160 px codes: the first left edge is 540 − 80 − 90 = 370 and
            // the second is 370 + 180 = 550, which centres the pair on x = 540. The top is 1010 −
            // 80 = 930, so both centres sit at y = 1010, just below the middle of the 1920-high
            // frame.
            canvas.drawBitmap(ScanTestSupport.codeBitmap(codes[i], BarcodeFormat.QR_CODE, size, size),
                    540 - size / 2 - (codes.length - 1) * (size + 20) / 2 + (size + 20) * i, 1010 - size / 2, null);
        }
        CameraHost.stream(activity, picture, 8);
        // decoding runs on the scanner's own thread: wait up to 15 s for the answer
        long end = System.currentTimeMillis() + 15000;
        // The loop stops on any of the three outcomes or after 15 s. It does not fail on timeout,
        // so each test's own assertions decide the outcome.
        while (System.currentTimeMillis() < end && !activity.isFinishing() && ShadowDialog.getLatestDialog() == null
                && shadowOf(activity).peekNextStartedActivity() == null) {
            CameraHost.settle();
            Thread.sleep(25);
        }
    }

    @Test
    public void disagreeingToTheAgreementClosesTheCamera() throws Exception {
        LocalCameraActivity activity = openUnanswered("browser", true);
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CameraHost.settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mmsGetsTheCodeBackAsTheResult() throws Exception {
        LocalCameraActivity activity = open("mms", true);
        see(activity, "hello from the camera");
        // For the mms source the activity finishes with RESULT_OK and returns the decoded text in
        // code_value.
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("hello from the camera", shadow.getResultIntent().getStringExtra("code_value"));
    }

    @Test
    public void wlanSourceAnswersAnotherCodeWithATip() throws Exception {
        LocalCameraActivity activity = open("settings_wifi", true);
        see(activity, "not a wlan code");
        // For settings_wifi, a code that is not a Wi-Fi code leaves the activity open and shows a
        // dialog.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dialerSourceTakesTheBusinessCardAmongSeveralCodes() throws Exception {
        // The contacts package is installed with a receive_result filter before the screen opens.
        ScanTestSupport.install("com.android.contacts", 1, ScanTestSupport.filter("vivo.contacts.receive_result", null), null);
        LocalCameraActivity activity = open("dialer", true);
        // the decoder reports the right-hand code first, so the card on the left is not the first result
        see(activity, "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:+15550100\nEND:VCARD", "not a business card");
        assertEquals("vivo.contacts.receive_result", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedCameraPermissionShowsThePermissionDialog() throws Exception {
        LocalCameraActivity activity = open("browser", false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is reported as denied, and the activity's own request code is
        // passed back in onRequestPermissionsResult.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        CameraHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
