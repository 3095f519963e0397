/*
 * Base activity that prepares a title-less, full-screen window in onCreate, reapplies the system
 * UI flags on each resume, and hosts a ComponentController. attachLauncher stores the content
 * container, then builds and initialises the controller, which getLauncherDelegate exposes and
 * onDestroy releases. A secondary container is held only through its setter and getter.
 */
package com.vivo.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.ScreenUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.vtouch.common.ui.BaseFragmentActivity;

import app.component.ComponentController;

public class BaseActivity extends BaseFragmentActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Null until attachLauncher runs; onDestroy and callers of getLauncherDelegate must allow for
     * that.
     */
    protected ComponentController launcherDelegate;
    private ViewGroup secondaryContainer;
    private ViewGroup contentContainer;

    protected static String sDefaultValue;

    static {
        // Runs once when the class loads and enables AppCompat vector drawables from resources for
        // the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        sDefaultValue = "";
    }

    private void hideSystemUi() {
        Window window = getWindow();
        if (window != null) {
            // Content is laid out behind the status and navigation bars with stable insets, and
            // the status bar is hidden. onResume calls this again so the state holds after
            // returning to the activity.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void setSecondaryContainer(ViewGroup viewGroup) {
        this.secondaryContainer = viewGroup;
    }

    public void attachLauncher(ViewGroup container, LauncherData data) {
        // The container is stored before the controller is created, so it is already set during
        // construction and init.
        this.contentContainer = container;
        startLauncher(data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition plays any exit transition before finishing, instead of the default
        // back handling.
        finishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved bundle means no prior state is restored by the
        // superclass.
        super.onCreate(null);
        VTouchLog.info(TAG, "[onCreate] activity onCreate");
        // setupWindow must run here, before any content is set, because requestWindowFeature fails
        // once the content view exists.
        setupWindow();
        hideSystemUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VTouchLog.info(TAG, "[onDestroy]  activity onDestroy");
        if (launcherDelegate != null) {
            launcherDelegate.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VTouchLog.info(TAG, "onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        VTouchLog.info(TAG, "[onPause]  activity onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        VTouchLog.info(TAG, "[onResume] activity onResume");
        hideSystemUi();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VTouchLog.info(TAG, "[onStop]  activity onStop");
    }

    public ViewGroup getSecondaryContainer() {
        return secondaryContainer;
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Launches from the lock screen dismiss the keyguard.
            Intent intent = getIntent();
            if (intent != null && ("vivo.intent.action.launcher.lock".equals(intent.getAction()) || "vivo.intent.action.launcher.picture.lock".equals(intent.getAction()))) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }
            ScreenUtils.setWindowRadius(window, 0);
        }
    }

    private void startLauncher(LauncherData data) {
        launcherDelegate = new ComponentController(this, data);
        launcherDelegate.init();
    }

    public ComponentController getLauncherDelegate() {
        return launcherDelegate;
    }
}
