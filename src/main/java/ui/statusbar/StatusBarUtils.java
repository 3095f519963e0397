/*
 * Adjusts an activity's status bar through the system UI flags of its decor view and through
 * window flags. setStatusBarLightMode and isDarkStatusBar set and read the light-status-bar bit.
 * setTranslucentStatusBar draws content behind a transparent status bar and adds a view supplied
 * by the caller on top of the decor view. Each method returns quietly on a null activity.
 */
package ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class StatusBarUtils {

    /**
     * 设置状态栏是否为亮模式
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {

        if (activity == null)
            return;

        Window window = activity.getWindow();
        // The current flags are read first so that only the light bit changes and all other bits
        // are kept.
        int flag = window.getDecorView().getSystemUiVisibility();

        if (isLightMode) {
            flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flag = flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * 设置透明状态栏
     *
     * @param activity  activity
     * @param statusBar 显示状态栏布局
     */
    public static void setTranslucentStatusBar(Activity activity, View statusBar) {

        if (activity == null || statusBar==null|| !isImmersiveSupported())
            return;

        Window window = activity.getWindow();
        // The translucent flag must be cleared, otherwise setStatusBarColor below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int flag = window.getDecorView().getSystemUiVisibility();
        // Layout fullscreen lets content extend under the status bar, and layout stable keeps the
        // insets from changing when the bars show or hide.
        flag = flag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Each call adds the view again, so calling twice with the same view throws, because the
        // view already has a parent.
        decorView.addView(statusBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    public static boolean isImmersiveSupported() {
        return true;
    }

    /**
     * 是否是深色状态栏
     */
    public static boolean isDarkStatusBar(Activity activity) {
        if (activity == null)
            return false;

        Window window = activity.getWindow();
        int flag = window.getDecorView().getSystemUiVisibility();
        // True unless the light bit is set; for example, flags of 0 mean a dark status bar, and
        // flags with 8192 set mean a light one.
        return (flag & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 8192;
    }

}
