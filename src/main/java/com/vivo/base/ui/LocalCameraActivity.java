/*
 * Camera activity that hosts the scanning components, prepares the launch data they use, and calls
 * SystemUiUtils.goHome after two minutes without renewed activity. onCreate first reads or creates
 * the shared LauncherData and fills its mode list, then sets the layout and attaches the launcher
 * with that data. onNewIntent either builds the component controller or lets the existing one
 * handle a repeat launch. A two-minute CountDownTimer is restarted by active CameraStateEvent
 * posts from RxBus and by touch-downs during preview. onResume resets the album flag and runs a
 * storage check off the main thread; onDestroy cancels the timer and releases the scan manager,
 * the image cache and the RxBus registration.
 */
package com.vivo.base.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.GlideException;
import com.vivo.base.ActivityStackManager;
import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.manager.ScanManager;
import com.vivo.base.common.utils.AnimationUtils2;
import com.vivo.base.common.utils.CameraScanThreadExecutor;
import com.vivo.base.common.utils.ImageCache;
import com.vivo.base.common.utils.ImageTools;
import com.vivo.base.common.utils.ScreenUtils;
import com.vivo.base.common.utils.SpaceCheckUtils;
import com.vivo.base.common.utils.SwitchUtils;
import com.vivo.base.common.utils.SystemUiUtils;
import com.vivo.base.common.utils.TaskStackUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.iot.sdk.rx.RxBus;
import com.vivo.camerascan.R;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.camera.touch.CameraModelPage;
import app.component.ComponentController;
import camera.CameraService;
import event.CameraStateEvent;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalCameraActivity extends BaseActivity {
    private static final String TAG = "LocalCameraActivity";
    /**
     * These flags let the window turn the screen on, show over the lock screen and keep the screen
     * on. They are added only while the keyguard is locked, for aikey_double_click launches in
     * onCreate and for "ai_double" intents in onNewIntent.
     */
    protected static int windowFlags = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

    /**
     * When true, onStop finishes the activity with its exit transition.
     */
    protected boolean finishOnStop = false;
    private ScanManager scanManager;
    private LauncherData launcherData;
    /**
     * Null whenever no timer is running: startCountDown creates one only when it is null, and
     * cancelCountDown resets it to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Tells the first onResume after onCreate, which gets a transparent window background, apart
     * from later ones, which get black.
     */
    private boolean hasResumed = false;

    private void checkStorageSpace() {

        // The check runs on the camera scan executor to keep disk work off the main thread;
        // observeOn moves the result back to the main thread, where the dialog can be shown.
        Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object t) {
                        emitSpaceCheck((Subscriber) t);
                    }

                    public void emitSpaceCheck(Subscriber<Boolean> subscriber) {
                        subscriber.onNext(SpaceCheckUtils.hasLowStorage());
                    }
                })
                .subscribeOn(Schedulers.from(CameraScanThreadExecutor.Companion.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        handleSpaceCheck((Boolean) t);
                    }

                    public void handleSpaceCheck(Boolean aBoolean) {
                        // True means storage is low and brings up the low-space dialog; false does
                        // nothing.
                        if (aBoolean) {
                            //空间不足
                            VTouchLog.error(TAG, "[onResume] lack of space");
                            String title = getString(R.string.space_check_tips_title);
                            String tips = getString(R.string.space_check_tips_title_all);
                            SpaceCheckUtils.showLowSpaceDialog(LocalCameraActivity.this, title, tips);
                        }
                    }
                });
    }

    private void finishWithTransition() {
        finishAfterTransition();
    }

    /**
     * If LauncherDataSource holds no data, a local placeholder with source "unknown" and mode
     * "default" is used; it is not published back. Registering LauncherDataSource as a lifecycle
     * observer ties it to this activity's lifecycle.
     */
    private void initLauncherData() {
        LauncherDataSource launcherDataSource = LauncherDataSource.Companion.getInstance();
        LauncherData launcherData = launcherDataSource.getData();
        if (launcherData == null) {
            launcherData = new LauncherData();
            launcherData.setSourceId("unknown");
            launcherData.setDefaultMode("default");
        }
        fillModeList(launcherData);
        this.launcherData = launcherData;
        getLifecycle().addObserver(launcherDataSource);
    }

    /**
     * Passes this activity to ActivityStackManager.destroyActivities when either night-mode value
     * is empty or the current value equals the static sDefaultValue. It then stores the current
     * value there for the next comparison.
     */
    private void handleNightModeChange() {
        String nightMode = SystemUiUtils.INSTANCE.isNightModeUsed();
        VTouchLog.info(TAG, "initiativeDestroyActivities.nightMode = " + nightMode + ", mLastNightMode = " + sDefaultValue);
        if (TextUtils.isEmpty(sDefaultValue) || TextUtils.isEmpty(nightMode) || sDefaultValue.equals(nightMode)) {
            ActivityStackManager.getInstance().destroyActivities(this);
        }
        sDefaultValue = nightMode;
    }

    /**
     * Writes the result back into LauncherData and may change the list it already holds. For mms,
     * scan_code is appended to any existing modes; settings_wifi and the document sources replace
     * the modes; other sources get the nine-mode default only when the list is empty. Example: mms
     * with [text] becomes [text, scan_code].
     */
    private void fillModeList(LauncherData launcherData) {
        if (TextUtils.isEmpty(launcherData.getDefaultMode())) {
            // An empty default mode is normalized to "default" before the mode list is filled.
            launcherData.setDefaultMode("default");
        }
        List<String> modeList = launcherData.getModeList();
        if (modeList == null) {
            modeList = new ArrayList<>();
        }
        String sourceId = launcherData.getSourceId();
        if (sourceId != null) {
            //彩信场景下需要特殊处理
            if (sourceId.equals("mms")) {
                modeList.add("scan_code");
            //wifi配置场景需要特殊处理
            }else if(sourceId.equals("settings_wifi")) {
                modeList.clear();
                modeList.add("scan_code");
                modeList.add("text");
            } else if (sourceId.equals("vivo_document") || sourceId.equals("atomic_notes")) {
                modeList.clear();
                modeList.add("office");
            }else{
                if (modeList.isEmpty()) {
                    modeList.add("certificate");
                    modeList.add("doc_scan");
                    modeList.add("office");
                    modeList.add("scan_code");
                    modeList.add("common");
                    modeList.add("text");
                    modeList.add("translate");
                    modeList.add("correction");
                    modeList.add("garbage_sorting");
                }
            }
        } else {
            if (modeList.isEmpty()) {
                modeList.add("certificate");
                modeList.add("doc_scan");
                modeList.add("office");
                modeList.add("scan_code");
                modeList.add("common");
                modeList.add("text");
                modeList.add("translate");
                modeList.add("correction");
                modeList.add("garbage_sorting");
            }
        }
        // Each fill resets the album flag. onActivityResult sets it to true only after an image
        // from the result has loaded.
        launcherData.setFromAlbum(false);
        launcherData.setModeList(modeList);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The cancel comes first because startCountDown does nothing while a timer exists; each call
     * therefore starts a fresh two-minute window.
     */
    public void restartCountDown() {
        cancelCountDown();
        startCountDown();
    }

    protected void startCountDown() {
        if (countDownTimer == null) {
            // Two minutes in total with one-second ticks. The ticks are ignored and only onFinish
            // acts.
            countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(2), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    SystemUiUtils.goHome(LocalCameraActivity.this);
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 21 loads the image URI returned with RESULT_OK. Request 22 finishes when its
        // result code is also 22. Any other request finishes the activity if storage is low.
        switch (requestCode) {
            case 21:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            Uri imageUri = data.getData();
                            if (imageUri != null) {
                                // Loads a scaled bitmap asynchronously. The success callback
                                // passes it to the current camera model only when the controller
                                // and its shutter controller both exist.
                                ImageTools.loadScaledBitmap(this, imageUri,
                                        new ImageTools.ImageLoadCallback() {

                                            @Override
                                            public void onSuccess(@NonNull Bitmap bitmap, Object model) {
                                                ComponentController componentController = getLauncherDelegate();
                                                if (null != componentController &&
                                                        null != componentController.getShutterController()) {
                                                    CameraModelPage cameraModelPage = (CameraModelPage) launcherDelegate.findComponent(CameraModelPage.class);
                                                    LauncherData launcherData = LauncherDataSource.Companion.getInstance().getData();
                                                    if (null != launcherData) {
                                                        // Set before onBitmapReady so the model sees the
                                                        // album flag; onResume and fillModeList set it back
                                                        // to false.
                                                        launcherData.setFromAlbum(true);
                                                    }
                                                    if (cameraModelPage != null) {
                                                        cameraModelPage.getCurrentModel().onBitmapReady(bitmap, imageUri);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(@androidx.annotation.Nullable GlideException e) {
                                                VTouchLog.error(TAG, "Load bitmap from album failed");
                                            }
                                        });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 22:
                if (resultCode == 22) {
                    finish();
                }
                break;
            default:
                // This storage check runs directly on the calling thread, unlike the
                // executor-based checkStorageSpace.
                if (SpaceCheckUtils.hasLowStorage()) {
                    VTouchLog.error(TAG, "[onActivityResult]  onActivityResult: lack of space");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the delegate does not consume back, the whole task is finished and removed, and
        // contacts and dialer launches then get a custom close transition. With a null delegate,
        // back does nothing.
        if (launcherDelegate != null && !launcherDelegate.handleBackPressed()) {
            finishAndRemoveTask();
            if ("contacts".equals(launcherData.getSourceId()) || "dialer".equals(launcherData.getSourceId()))
                AnimationUtils2.instance.overrideCloseTransition(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls run before super.onCreate, so launcherData is ready before the base class
        // sets up, and the night-mode comparison happens before the new state is built.
        initLauncherData();
        handleNightModeChange();
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(getResources().getColor(R.color.background_black));
            // Lock-screen flags are added only for an aikey_double_click launch made while the
            // keyguard is locked.
            if (SystemUiUtils.isKeyguardLocked(getApplicationContext()) && launcherData != null) {
                if ("aikey_double_click".equals(launcherData.getSourceId())) {
                    window.addFlags(windowFlags);
                }
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Seamless rotation avoids the default rotation animation over the camera preview.
            attributes.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS;
            window.setAttributes(attributes);
        }
        SystemUiUtils.applyDarkWindowFlag(this);
        setContentView(R.layout.activity_camera);
        setSecondaryContainer(findViewById(R.id.camera_root));
        // On API levels above 31, the secondary container also gets an explicit black background.
        if(Build.VERSION.SDK_INT > 31){
            getSecondaryContainer().setBackgroundColor(Color.BLACK);
        }
        // Must follow setContentView, since the root view is looked up from the inflated layout;
        // it receives the data prepared by initLauncherData.
        attachLauncher(findViewById(R.id.root), launcherData);
        // The listener holds the activity through a WeakReference, so the scan manager's reference
        // does not pin the activity; the manager is released in onDestroy.
        scanManager = new ScanManager(getApplicationContext(), null, new TouchEventListener(this));
        // Registration lets setLifeCycleCountDown receive CameraStateEvent posts; onDestroy
        // unregisters.
        RxBus.getInstance().register(this);
        // Keeps the task visible in recents while this activity lives; onDestroy excludes it
        // again.
        TaskStackUtils.INSTANCE.setExcludeFromRecents(this, false);
        hasResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from calling goHome after the activity is destroyed.
        cancelCountDown();
        if (scanManager != null) {
            scanManager.release();
        }
        ImageCache.getInstance().release();
        RxBus.getInstance().unregister(this);
        TaskStackUtils.INSTANCE.setExcludeFromRecents(this, true);
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Once the enter animation ends, the decor view background is made transparent.
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VTouchLog.info(TAG, "onNewIntent");
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        // With no controller yet, the data is re-read from LauncherDataSource and a new
        // ComponentController is created and initialized. Otherwise the existing controller gets
        // first chance at the intent.
        if (launcherDelegate == null) {
            initLauncherData();
            launcherDelegate = new ComponentController(this, launcherData);
            launcherDelegate.init();
        } else {
            boolean handleIntentResult = launcherDelegate.handleAiDoubleIntent(intent);
            String lanucher = "";
            if (intent != null) {
                lanucher = intent.getStringExtra("lanucher");
            }
            // For a controller launched from the system camera, a handled "ai_double" intent adds
            // the lock-screen flags when locked and then runs back handling. An unhandled intent
            // whose extra is "system_camera" runs back handling only. getStringExtra can return
            // null, and both checks tolerate that.
            if (handleIntentResult && launcherDelegate.isFromSystemCamera()) {
                if (lanucher != null && "ai_double".equals(lanucher)) {
                    if (SystemUiUtils.isKeyguardLocked(getApplicationContext())) {
                        getWindow().addFlags(windowFlags);
                    }
                    launcherDelegate.handleBackPressed();
                }
            } else if (launcherDelegate.isFromSystemCamera() && "system_camera".equals(lanucher)) {
                launcherDelegate.handleBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Brightness scheduling is turned off on pause; onResume turns it back on only when the
        // main switch is open.
        ScreenUtils.scheduleCameraBrightnessMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasResumed) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        } else {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        hasResumed = true;
        if (SwitchUtils.INSTANCE.isMainSwitchOpen(this)) {
            ScreenUtils.scheduleCameraBrightnessMode(true);
        }
        LauncherDataSource launcherDataSource = LauncherDataSource.Companion.getInstance();
        LauncherData launcherData = launcherDataSource.getData();
        if (null != launcherData) {
            // Clears the album flag each time the activity returns, so a stale album state does
            // not carry over.
            launcherData.setFromAlbum(false);
        }
        checkStorageSpace();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (finishOnStop) {
            VTouchLog.info(TAG, "release finishSelf");
            finishWithTransition();
        }
    }

    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    public void setLifeCycleCountDown(CameraStateEvent event) {
        if (null == event) {
            return;
        }

        // An active camera restarts the two-minute window and an inactive one cancels it; a null
        // event is ignored above.
        if (event.isActive()) {
            restartCountDown();
        } else {
            cancelCountDown();
        }
    }

    /**
     * Restarts the countdown on touch input during preview, reaching the activity through a weak
     * reference.
     */
    private static class TouchEventListener implements ScanManager.InputListener {
        private WeakReference activityRef = null;
        public TouchEventListener(LocalCameraActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void onInputEvent(@NonNull InputEvent event) {
            // Key events never affect the countdown.
            if (event instanceof KeyEvent) {
                return;
            }
            //需要主动询问下当前是否在预览，来决定拍照倒计时
            if (event instanceof MotionEvent) {
                // Only ACTION_DOWN during preview restarts the timer. Moves and ups are ignored,
                // and a collected activity or a missing controller or navigator ends the handling.
                if (((MotionEvent) event).getAction() == MotionEvent.ACTION_DOWN) {
                    LocalCameraActivity activity = (LocalCameraActivity) activityRef.get();
                    if (activity == null) return;
                    ComponentController componentController = activity.getLauncherDelegate();
                    if (componentController == null) return;
                    CameraService navigator = componentController.getNavigator();
                    if (navigator != null && navigator.isPreviewing()) {
                        activity.restartCountDown();
                    }
                }
            }
        }
    }
}
