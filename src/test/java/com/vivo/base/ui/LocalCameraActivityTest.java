/*
 * Robolectric tests that drive LocalCameraActivity through the launch prepared in open().
 * CameraHost installs a simulated camera, LauncherDataSource is seeded with launch data that picks
 * the scan mode, and the activity is built with the out-screen hand-off action and brought to
 * resumed. Each test reaches the screen's parts through the ComponentController the activity
 * exposes. It then feeds synthetic frames, album picks, bus events and touches, advances the
 * main-looper clock, and checks views, dialogs, started intents and the CaptureRequest.Builder
 * read out of the CameraController. CameraHost.settle() follows each step that hands work to the
 * camera.
 */
package com.vivo.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.camera.CameraFragment;
import app.camera.touch.CameraModelPage;
import app.component.ComponentController;
import app.menu.CameraFunctionFragment;
import camera.CameraController;
import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.component.function.Function;
import com.vivo.base.component.scan.ScanModel;
import com.vivo.base.vtouch.R;
import com.vivo.base.vtouch.tools.CameraHost;
import com.vivo.iot.sdk.rx.RxBus;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;
import event.CameraStateEvent;
import preview.PreviewCallback;

/** The camera screen as LauncherActivity's hand-off opens it, with the stand-in back camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalCameraActivityTest {
    /**
     * Gives each test a fresh folder for the PNG written for the album pick; the folder is removed
     * after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private LocalCameraActivity activity;
    /**
     * Delegate from getLauncherDelegate(); the tests look up the camera, mode-page and top-bar
     * components through its findComponent.
     */
    private ComponentController controller;

    @Before
    public void open() {
        // The simulated camera is installed before the activity is built, so the activity's camera
        // opens against it.
        CameraHost.install(RuntimeEnvironment.getApplication());
        // The launch data is stored before the build so that setup() sees "scan_code" as the
        // default mode; the first test checks that this gives a ScanModel as the current mode.
        LauncherData data = new LauncherData();
        data.setSourceId("browser");
        data.setDefaultMode("scan_code");
        LauncherDataSource.Companion.getInstance().setData(data);
        // setup() drives the activity through create, start and resume, so the fragments exist
        // when the tests run.
        activity = Robolectric.buildActivity(LocalCameraActivity.class,
                new Intent("vivo.intent.action.vtouch.launcher.out_screen")).setup().get();
        // Lets the camera finish opening and start its preview before any test inspects it.
        CameraHost.settle();
        controller = activity.getLauncherDelegate();
    }

    /**
     * The bitmap is 64x64 and erased black; the clip then limits the white fill to columns 0-31,
     * leaving columns 32-63 black. The sharp split lets the frame test find each half after the
     * picture is turned.
     */
    private static Bitmap halves() {  // left half white, right half black
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, 32, 64);
        c.drawColor(Color.WHITE);
        return b;
    }

    /**
     * Reads the private requestBuilder field by reflection. The builder carries the settings last
     * applied, so the zoom, focus and torch checks call get on it after each settle.
     */
    private CaptureRequest.Builder request() throws Exception {
        CameraController manager = CameraHost.cameraOf(activity);
        Field f = manager.getClass().getDeclaredField("requestBuilder");
        f.setAccessible(true);
        return (CaptureRequest.Builder) f.get(manager);
    }

    @Test
    public void screenAssemblesThePreviewTheModePageAndTheTopBar() {
        View cameraRoot = activity.findViewById(R.id.camera_root);
        assertTrue(controller.findComponent(CameraFragment.class).isAdded());
        assertTrue(controller.findComponent(CameraModelPage.class).isAdded());
        assertTrue(controller.findComponent(CameraFunctionFragment.class).isAdded());
        // the preview sits behind everything else (index 0 of camera_root)
        assertNotNull(((android.view.ViewGroup) cameraRoot).getChildAt(0).findViewById(R.id.camera_main_texture));
        assertTrue(((CameraModelPage) controller.findComponent(CameraModelPage.class)).getCurrentModel() instanceof ScanModel);
    }

    @Test
    public void previewOpensTheBackCameraAndShowsFrames() throws Exception {
        CameraController manager = CameraHost.cameraOf(activity);
        assertTrue(manager.isCameraOpen());
        assertTrue(manager.isPreviewing());
        // stream returns the frame size when a frame reached the preview; one frame is enough to
        // end the blur overlay.
        assertNotNull(CameraHost.stream(activity, halves(), 1));
        // first frame: the blur overlay fades out
        assertEquals(View.GONE, activity.findViewById(R.id.blur_image_view).getVisibility());
    }

    @Test
    public void framesReachTheRegisteredPreviewCallback() throws Exception {
        PreviewCallback.PreviewFrame[] got = new PreviewCallback.PreviewFrame[1];
        ((CameraFragment) controller.findComponent(CameraFragment.class)).setPreviewCallback((frame, every4th) -> {
            got[0] = frame;
            return true;
        });
        CameraHost.settle();
        android.util.Size size = CameraHost.stream(activity, halves(), 1);
        PreviewCallback.PreviewFrame frame = got[0];
        assertEquals(size.getWidth(), frame.width);
        // A stride equal to the width means rows carry no padding. The length is a 4:2:0 layout:
        // one luma byte per pixel plus half as many chroma bytes, so a 640x480 frame would hold
        // 460800 bytes.
        assertEquals(frame.width, frame.stride);
        assertEquals(frame.width * frame.height * 3 / 2, frame.data.length);
        // the sensor frame is the upright picture turned back by 90 degrees: the picture's left
        // (white) half lies at the bottom of the frame, its right (black) half at the top
        assertTrue((frame.data[10 * frame.width + frame.width / 2] & 0xff) < 40);
        assertTrue((frame.data[(frame.height - 10) * frame.width + frame.width / 2] & 0xff) > 200);
    }

    @Test
    public void modeListShowsTheLaunchModesAndAnotherModeAsksToInstall() {
        RecyclerView list = activity.findViewById(R.id.model_recycler_view);
        // The adapter holds 9 modes, but only the children laid out on screen are searched for the
        // "Translate" label.
        assertEquals(9, list.getAdapter().getItemCount());
        View translate = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.camera_model_text_item);
            if ("Translate".contentEquals(t.getText())) translate = list.getChildAt(i);
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (5,5) inside the item make a tap. idleMainLooper then
        // runs the click and the dialog work posted to the main looper.
        translate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        translate.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void zoomFocusAndTorchReachTheCaptureRequest() throws Exception {
        CameraFragment camera = (CameraFragment) controller.findComponent(CameraFragment.class);
        camera.setZoom(2f);
        CameraHost.settle();
        // At zoom 2 the crop is half the 4000x3000 array on each side, 2000x1500, centred: left
        // (4000-2000)/2 = 1000, top (3000-1500)/2 = 750, right 3000, bottom 2250.
        assertEquals(new Rect(1000, 750, 3000, 2250), request().get(CaptureRequest.SCALER_CROP_REGION));
        camera.setZoom(1f);  // back to the unzoomed view: the whole sensor array
        CameraHost.settle();
        assertEquals(new Rect(0, 0, 4000, 3000), request().get(CaptureRequest.SCALER_CROP_REGION));

        // The qualifiers give 360x780 dp at xhdpi, two pixels per dp, so the screen is 720x1560 px
        // and (360, 780) is its middle.
        camera.focusAt(360, 780);  // tap-to-focus at the screen centre
        CameraHost.settle();
        MeteringRectangle[] af = request().get(CaptureRequest.CONTROL_AF_REGIONS);
        assertNotNull(af);
        // After the tap, the builder must hold autofocus regions and AF mode AUTO.
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) request().get(CaptureRequest.CONTROL_AF_MODE));
        // The trigger goes out once; the repeating request no longer carries it.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) request().get(CaptureRequest.CONTROL_AF_TRIGGER));

        // One click of the flash button must reach both the capture request (torch mode) and the
        // navigator's torch state.
        activity.findViewById(R.id.flash).performClick();
        CameraHost.settle();
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) request().get(CaptureRequest.FLASH_MODE));
        assertTrue(controller.getNavigator().isTorchOn());
    }

    @Test
    public void topBarShowsBackAndSettingAndSettingOpensTheMenu() {
        View bar = activity.findViewById(R.id.camera_function_container);
        View back = bar.findViewById(R.id.camera_function_start);
        View setting = bar.findViewById(R.id.camera_function_end);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(Function.BACK, back.getTag());
        assertEquals(Function.SETTING, setting.getTag());
        SystemClock.sleep(1000);  // past the rapid-click window
        setting.performClick();
        ShadowLooper.idleMainLooper();
        // The settings menu shows as a PopupWindow, so it is found through the application's
        // shadow rather than as a dialog.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void albumPickGoesToTheCurrentModeAlbumHandler() throws Exception {
        // The click sends the pick request; answerPick answers it with the file and returns false
        // if no pick request was sent.
        activity.findViewById(R.id.album).performClick();
        File picture = tmp.newFile("pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            halves().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(CameraHost.answerPick(activity, picture));
        LauncherData data = LauncherDataSource.Companion.getInstance().getData();
        // Polls up to 40 times with 25 ms sleeps, about one second in all, because the picture
        // loads off the main thread; the loop stops once the bitmap appears.
        for (int i = 0; i < 40 && data.getBitmap() == null; i++) {
            CameraHost.settle();
            Thread.sleep(25);
        }
        // the scan mode keeps the album picture in the launch data before decoding it
        assertTrue(data.isFromAlbum());
        assertNotNull(data.getBitmap());
    }

    @Test
    public void twoIdleMinutesWhilePreviewingSendTheUserHome() {
        // The true event marks the preview as running and starts the idle timer. Nothing is
        // started at 119 s, but there is by 121 s, which puts the timeout between the two, at two
        // minutes.
        RxBus.getInstance().post(new CameraStateEvent(true));
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        RxBus.getInstance().post(new CameraStateEvent(false));  // preview stopped: no timer
        // Three minutes is longer than the 121 s that fired above, yet nothing starts once the
        // preview is reported stopped.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTouchWhilePreviewingRestartsTheIdleTimer() {
        RxBus.getInstance().post(new CameraStateEvent(true));
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the decor view at the 100 s mark is enough to restart the timer.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);  // 200 s after the start, 100 s after the touch
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After 21 more seconds, 121 s after the touch and 221 s after the start, the home intent
        // appears.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void handOffActionsOpenTheirCameraActivities() {
        android.content.pm.PackageManager pm = activity.getPackageManager();
        // Each pair holds a hand-off action suffix and the activity that must answer it;
        // setPackage limits resolution to this app.
        String[][] actions = {{"out_screen", LocalCameraActivity.class.getName()},
                {"wifi_out_screen", WifiCameraActivity.class.getName()},
                {"global_search_out_screen", GlobalSearchCameraActivity.class.getName()}};
        for (String[] a : actions) {
            Intent intent = new Intent("vivo.intent.action.vtouch.launcher." + a[0]).setPackage(activity.getPackageName());
            assertEquals(a[1], pm.resolveActivity(intent, 0).activityInfo.name);
        }
    }

    @Test
    public void aboutScreenResult22FinishesTheCamera() {
        // Request code 22 is used both times and only the result code differs: RESULT_OK leaves
        // the camera running, while result code 22 makes it finish.
        activity.startActivityForResult(new Intent("about"), 22);
        shadowOf(activity).receiveResult(new Intent("about"), Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        activity.startActivityForResult(new Intent("about"), 22);
        shadowOf(activity).receiveResult(new Intent("about"), 22, null);
        assertTrue(activity.isFinishing());
    }
}
