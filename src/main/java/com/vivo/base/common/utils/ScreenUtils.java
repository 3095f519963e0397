/*
 * Caches the sizes of the default display, of display 4096 and, on foldable devices, of two
 * panels. Each size is kept as a short side and a long side, whatever the rotation. A getter that
 * finds its value still zero calls initScreenMetrics, which measures the displays again under
 * metricsLock; a value that is already nonzero is never measured again. The public size getters
 * choose a panel from the foldable and pad checks, isFolderState, the focused display and its
 * rotation. Other methods read bar heights and navigation settings, pick a corner radius, debounce
 * a camera brightness setting and forward clicks.
 */
package com.vivo.base.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.FtFeature;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import app.executor.AppExecutors;
import com.vivo.base.common.CommonApplication;

import java.lang.reflect.Field;

public abstract class ScreenUtils {
    private static int shortSidePixels;
    private static int longSidePixels;
    private static int densityDpi;
    private static int statusBarHeight;
    private static int navigationBarHeight;
    private static int auxScreenShortSide;
    private static int auxScreenLongSide;
    private static int auxScreenDensityDpi;
    private static int secondaryShortSide;
    private static int secondaryLongSide;
    private static int secondaryDensityDpi;
    private static boolean curvedScreenSupported = detectCurvedScreen();
    private static boolean earPhoneScreenSupported = detectEarPhoneScreen();
    /**
     * Makes calls to initScreenMetrics run one at a time. The getters test for zero outside this
     * lock, so two threads can both refill, one after the other.
     */
    private static final Object metricsLock = new Object();
    /**
     * A single shared instance, so that a pending post can be removed before the task is posted
     * again.
     */
    private static final CameraBrightnessTask cameraBrightnessTask = new CameraBrightnessTask();

    /**
     * Sets the global "cam_bright_mode" setting to 1 or 0 from enabled, where a missing setting
     * reads as 0. It writes and notifies observers of that URI only when the value changes.
     */
    private static class CameraBrightnessTask implements Runnable {
        private boolean enabled = false;

        @Override
        public void run() {
            ContentResolver contentResolver = CommonApplication.instance.getApplication().getContentResolver();
            int currentMode = Settings.Global.getInt(contentResolver, "cam_bright_mode", 0);
            int newMode = this.enabled ? 1 : 0;
            VTouchLog.debug("ScreenUtils", "[setCameraBrightnessMode]  current brightness mode: " + currentMode + ", mode = " + newMode + ", enter: " + this.enabled);
            if (newMode != currentMode) {
                Settings.Global.putInt(contentResolver, "cam_bright_mode", newMode);
                contentResolver.notifyChange(Settings.Global.getUriFor("cam_bright_mode"), null);
            }
        }
    }

    /**
     * Debounces the setting: a pending run is removed, the flag is set, and the task is posted 100
     * ms later. Several calls within 100 ms therefore end in one run that uses the last value.
     */
    public static void scheduleCameraBrightnessMode(boolean enter) {
        AppExecutors.INSTANCE.removeCallbacks(cameraBrightnessTask);
        cameraBrightnessTask.enabled = enter;
        AppExecutors.INSTANCE.postDelayed(cameraBrightnessTask, 100L);
    }

    /**
     * True when density is within 0.01 of widthPixels / 360. For example, 1080 px at density 3.0
     * passes, and scaleDimension then returns its input unchanged.
     */
    public static boolean isStandardDensity() {
        DisplayMetrics metrics = CommonApplication.Companion.getInstance().getApplication().getResources().getDisplayMetrics();
        return Math.abs(((float) metrics.widthPixels) / 360.0f - metrics.density) < 0.01;
    }

    public static void setKeepScreenOn(Activity activity, boolean enter) {
        if (enter) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * A zero here can also mean display 4096 is absent on a device that is not foldable. In that
     * case every call measures the displays again.
     */
    private static int getAuxScreenLongSide() {
        if (auxScreenLongSide == 0) {
            initScreenMetrics();
        }
        return auxScreenLongSide;
    }

    private static int getAuxScreenShortSide() {
        if (auxScreenShortSide == 0) {
            initScreenMetrics();
        }
        return auxScreenShortSide;
    }

    /**
     * The call that fills the cache returns the default display's long side, even on a foldable.
     * Later calls on a foldable return the auxiliary values when folded and the secondary values
     * otherwise.
     */
    public static int getScreenLongSide() {
        if (longSidePixels == 0) {
            initScreenMetrics();
        } else if (DeviceTypeUtils.isFoldable()) {
            if (isFolderState()) {
                return getAuxScreenLongSide();
            }
            return getSecondaryLongSide();
        }
        return longSidePixels;
    }

    /**
     * Chooses among the short sides in the same way as getScreenLongSide.
     */
    public static int getScreenShortSide() {
        if (shortSidePixels == 0) {
            initScreenMetrics();
        } else if (DeviceTypeUtils.isFoldable()) {
            if (isFolderState()) {
                return getAuxScreenShortSide();
            }
            return getSecondaryShortSide();
        }
        return shortSidePixels;
    }

    /**
     * True only when display 4096 does not exist, the device is foldable, and the default
     * display's hidden DisplayInfo.uniqueId is not "local:secondary". Any reflection failure is
     * logged and gives false.
     */
    public static boolean isFolderState() {
        try {
            if (((DisplayManager) CommonApplication.Companion.getInstance().getApplication().getSystemService("display")).getDisplay(4096) == null && DeviceTypeUtils.isFoldable()) {
                // The default display's unique id tells which panel is active
                Display defDisplay = ((DisplayManager) CommonApplication.Companion.getInstance().getApplication().getSystemService("display")).getDisplay(0);
                Field displayInfoField = Display.class.getDeclaredField("mDisplayInfo");
                displayInfoField.setAccessible(true);
                Object displayInfo = displayInfoField.get(defDisplay);
                Field uniqueIdField = Class.forName("android.view.DisplayInfo").getDeclaredField("uniqueId");
                uniqueIdField.setAccessible(true);
                return !"local:secondary".equals(uniqueIdField.get(displayInfo));
            }
        } catch (Exception e) {
            VTouchLog.error("ScreenUtils", "[isFolderState] Exception:" + e.getMessage());
        }
        return false;
    }

    private static void initScreenMetrics() {
        synchronized (metricsLock) {
            DisplayMetrics newMetrics = new DisplayMetrics();
            ((WindowManager) CommonApplication.Companion.getInstance().getApplication().getSystemService("window")).getDefaultDisplay().getRealMetrics(newMetrics);
            // getRealMetrics gives the full panel size, system bars included. These values are
            // stored last, after the auxiliary and secondary sizes.
            int shortSide = newMetrics.widthPixels;
            int longSide = newMetrics.heightPixels;
            int density = newMetrics.densityDpi;
            // Sizes are stored as short side / long side regardless of orientation
            if (newMetrics.widthPixels > newMetrics.heightPixels) {
                shortSide = newMetrics.heightPixels;
                longSide = newMetrics.widthPixels;
            }
            DisplayMetrics auxMetrics = new DisplayMetrics();
            DisplayManager dm = (DisplayManager) CommonApplication.Companion.getInstance().getApplication().getSystemService("display");
            // When display 4096 exists, it fills the auxiliary values first; on a foldable they
            // may be replaced below.
            Display auxDisplay = dm.getDisplay(4096);
            if (auxDisplay != null) {
                auxDisplay.getRealMetrics(auxMetrics);
                auxScreenShortSide = auxMetrics.widthPixels;
                auxScreenLongSide = auxMetrics.heightPixels;
                if (auxMetrics.widthPixels > auxMetrics.heightPixels) {
                    auxScreenShortSide = auxMetrics.heightPixels;
                    auxScreenLongSide = auxMetrics.widthPixels;
                }
                auxScreenDensityDpi = auxMetrics.densityDpi;
            }
            if (DeviceTypeUtils.isFoldable()) {
                // Folded: displays[1] becomes the secondary size and displays[0] the auxiliary
                // size. Unfolded: the two are swapped, so displays[0] is the secondary size.
                int firstIndex = isFolderState() ? 1 : 0;
                int secondIndex = firstIndex ^ 1;
                // From API 33 the list also holds disabled displays, so the panel that is switched
                // off is still measured.
                Display[] displayList = Build.VERSION.SDK_INT >= 33 ? dm.getDisplays("android.hardware.display.category.ALL_INCLUDING_DISABLED") : dm.getDisplays();
                // With fewer than two displays, the secondary values keep their old contents (zero
                // at first), and the auxiliary values keep what display 4096 gave.
                if (displayList == null || displayList.length <= 1) {
                    VTouchLog.error("ScreenUtils", "params error!");
                } else {
                    DisplayMetrics firstMetrics = new DisplayMetrics();
                    displayList[firstIndex].getRealMetrics(firstMetrics);
                    secondaryShortSide = firstMetrics.widthPixels;
                    secondaryLongSide = firstMetrics.heightPixels;
                    secondaryDensityDpi = firstMetrics.densityDpi;
                    if (firstMetrics.widthPixels > firstMetrics.heightPixels) {
                        secondaryShortSide = firstMetrics.heightPixels;
                        secondaryLongSide = firstMetrics.widthPixels;
                    }
                    DisplayMetrics secondaryMetrics = new DisplayMetrics();
                    displayList[secondIndex].getRealMetrics(secondaryMetrics);
                    auxScreenShortSide = secondaryMetrics.widthPixels;
                    auxScreenLongSide = secondaryMetrics.heightPixels;
                    auxScreenDensityDpi = secondaryMetrics.densityDpi;
                    if (secondaryMetrics.widthPixels > secondaryMetrics.heightPixels) {
                        auxScreenShortSide = secondaryMetrics.heightPixels;
                        auxScreenLongSide = secondaryMetrics.widthPixels;
                    }
                }
            }
            shortSidePixels = shortSide;
            longSidePixels = longSide;
            densityDpi = density;
        }
    }

    /**
     * Read again on every call. If the resource lookup fails, the last height read is returned,
     * which is 0 if none was read.
     */
    public static int getStatusBarHeight() {
        try {
            statusBarHeight = CommonApplication.Companion.getInstance().getApplication().getResources().getDimensionPixelSize(ResourceIdReflector.getInternalDimen("status_bar_height"));
        } catch (Exception e) {
        }
        return statusBarHeight;
    }

    /**
     * Stays zero on a foldable that lists fewer than two displays, so each call measures the
     * displays again.
     */
    private static int getSecondaryShortSide() {
        if (secondaryShortSide == 0) {
            initScreenMetrics();
        }
        return secondaryShortSide;
    }

    private static int getSecondaryLongSide() {
        if (secondaryLongSide == 0) {
            initScreenMetrics();
        }
        return secondaryLongSide;
    }

    /**
     * Rotations 0 and 2 give 1; rotations 1 and 3 give 2. Callers pass this value where a rotation
     * is expected, and 2 chooses the long side.
     */
    public static int getOrientationType() {
        if (getScreenRotation() == 0 || getScreenRotation() == 2) {
            return 1;
        }
        return 2;
    }

    /**
     * Display 4096 always gets the auxiliary short side. On a foldable, rotation 2 gives the long
     * side of the current panel (auxiliary when folded, secondary when unfolded), and any other
     * value gives the short side.
     */
    private static int getScreenWidthForRotation(int displayId, int rotation) {
        if (displayId == 4096) {
            return getAuxScreenShortSide();
        }
        if (DeviceTypeUtils.isFoldable()) {
            boolean isFold = isFolderState();
            if (rotation == 2) {
                if (!isFold) {
                    return getSecondaryLongSide();
                }
                return getAuxScreenLongSide();
            } else if (!isFold) {
                return getSecondaryShortSide();
            } else {
                return getAuxScreenShortSide();
            }
        } else if (rotation == 2) {
            return getScreenLongSide();
        } else {
            return getScreenShortSide();
        }
    }

    /**
     * Starts from the short side, using the auxiliary value for display 4096. A pad at rotation 1
     * or 3 uses the long side instead; for example, a 1600x2560 pad gives 2560. On a foldable, the
     * focused display and orientation replace the result, so displayId matters only on other
     * devices.
     */
    public static int getScreenWidthByDisplayId(int displayId) {
        int i;
        if (displayId == 4096) {
            i = getAuxScreenShortSide();
        } else {
            i = getScreenShortSide();
        }
        int screenWidth = i;
        if (DeviceTypeUtils.isPadProduct() && getScreenRotation() != 0 && getScreenRotation() != 2) {
            if (displayId == 4096) {
                i = getAuxScreenLongSide();
            } else {
                i = getScreenLongSide();
            }
            screenWidth = i;
        }
        if (DeviceTypeUtils.isFoldable()) {
            screenWidth = getCurrentScreenWidth(getOrientationType());
        }
        VTouchLog.debug("ScreenUtils", "getScreenHeightByDisplayID, displayId: " + displayId + ", screenWidth: " + screenWidth);
        return screenWidth;
    }

    /**
     * Mirrors getScreenWidthByDisplayId: it starts from the long side, takes the short side on a
     * pad at rotation 1 or 3, and on a foldable is replaced by the focused display's height.
     */
    public static int getScreenHeightByDisplayId(int displayId) {
        int i;
        if (displayId == 4096) {
            i = getAuxScreenLongSide();
        } else {
            i = getScreenLongSide();
        }
        int screenHeight = i;
        if (DeviceTypeUtils.isPadProduct() && getScreenRotation() != 0 && getScreenRotation() != 2) {
            if (displayId == 4096) {
                i = getAuxScreenShortSide();
            } else {
                i = getScreenShortSide();
            }
            screenHeight = i;
        }
        if (DeviceTypeUtils.isFoldable()) {
            screenHeight = getCurrentScreenHeight(getOrientationType());
        }
        VTouchLog.debug("ScreenUtils", "getScreenHeightByDisplayID, displayId: " + displayId + "screenHeight:" + screenHeight);
        return screenHeight;
    }

    /**
     * Pads and the folded state return dimen unchanged. Otherwise the value is scaled by
     * widthPixels / 360 over density. For example, width 1080 at density 2.75 turns 30 into 3.0 *
     * 30 / 2.75, about 32.7.
     */
    public static float scaleDimension(int dimen) {
        if (DeviceTypeUtils.isPadProduct() || isFolderState()) {
            return (float) dimen;
        }
        DisplayMetrics metrics = CommonApplication.Companion.getInstance().getApplication().getResources().getDisplayMetrics();
        return (((float) metrics.widthPixels) / 360.0f) * (((float) dimen) / metrics.density);
    }

    /**
     * The height is kept once it is positive. With a permanent menu key, or if the lookup fails,
     * it stays 0 and is checked again on each call.
     */
    public static int getNavigationBarHeight() {
        if (navigationBarHeight > 0) {
            return navigationBarHeight;
        }
        try {
            if (!ViewConfiguration.get(CommonApplication.Companion.getInstance().getApplication()).hasPermanentMenuKey()) {
                navigationBarHeight = CommonApplication.Companion.getInstance().getApplication().getResources().getDimensionPixelSize(ResourceIdReflector.getInternalDimen("navigation_bar_height"));
                return navigationBarHeight;
            }
        } catch (Exception e) {
        }
        return navigationBarHeight;
    }

    /**
     * Level 1, and any level not listed, falls to lowRadius.
     */
    public static float selectRadiusByLevel(float defRadius, float lowRadius, float middleRadius, float highRadius) {
        int radiusLevel = ThemeColorUtils.INSTANCE.getSystemFilletLevel();
        VTouchLog.debug("ScreenUtils", "setWhiteStyle radiusLevel:" + radiusLevel);
        switch (radiusLevel) {
            case 0:
                return defRadius;
            case 2:
                return middleRadius;
            case 3:
                return highRadius;
            default:
                return lowRadius;
        }
    }

    public static boolean hasNavigationBar(Context context) {
        if (context == null) {
            return false;
        }
        boolean isSupportNavigationBar = false;
        try {
            // The mask is a static field, so the argument passed to get is ignored. A reflection
            // failure counts as no navigation bar support.
            Field field = Class.forName("android.util.FtFeature").getDeclaredField("FEATURE_VIRTUAL_KEY_MASK");
            isSupportNavigationBar = FtFeature.isFeatureSupport(((Integer) field.get(field)).intValue());
            VTouchLog.debug("ScreenUtils", "[isSupportVirtualKey] isSupportNavigationBar = " + isSupportNavigationBar);
        } catch (Exception e) {
            VTouchLog.debug("ScreenUtils", "[initNavigationBar] e = " + e.toString());
        }
        boolean enable = false;
        // A missing setting reads as 0, which counts as the gesture mode being off and the bar
        // being shown.
        if (Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) == 0) {
            enable = true;
        }
        if (!isSupportNavigationBar || !enable) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same test as hasNavigationBar, but with the application context. It returns
     * getNavigationBarHeight when the test passes, and 0 otherwise.
     */
    public static int getVisibleNavigationBarHeight() {
        int visibleNavigationBarHeight = 0;
        boolean isSupportNavigationBar = false;
        try {
            Field field = Class.forName("android.util.FtFeature").getDeclaredField("FEATURE_VIRTUAL_KEY_MASK");
            isSupportNavigationBar = FtFeature.isFeatureSupport(((Integer) field.get(field)).intValue());
            VTouchLog.debug("ScreenUtils", "[isSupportVirtualKey] isSupportNavigationBar = " + isSupportNavigationBar);
        } catch (Exception e) {
            VTouchLog.debug("ScreenUtils", "[initNavigationBar] e = " + e.toString());
        }
        boolean enable = false;
        if (Settings.Secure.getInt(CommonApplication.Companion.getInstance().getApplication().getContentResolver(), "navigation_gesture_on", 0) == 0) {
            enable = true;
        }
        if (isSupportNavigationBar && enable) {
            visibleNavigationBarHeight = getNavigationBarHeight();
        }
        return visibleNavigationBarHeight;
    }

    private static boolean detectCurvedScreen() {
        boolean result = FtFeature.isFeatureSupport(FtFeature.FEATURE_CURVED_SCREEN_MASK);
        VTouchLog.debug("ScreenUtils", "initCurvedScreen: FEATURE_CURVED_SCREEN_MASK is " + result);
        return result;
    }

    private static boolean detectEarPhoneScreen() {
        boolean result = FtFeature.isFeatureSupport(FtFeature.FEATURE_EAR_PHONE_MASK);
        VTouchLog.debug("ScreenUtils", "initCurvedScreen: FEATURE_NON_PURE_SCREEN_MASK is " + result);
        return result;
    }

    /**
     * Reads the rotation of the focused display. If that gives no display, it uses the default
     * display, and it returns 0 when there is no WindowManager.
     */
    public static int getScreenRotation() {
        WindowManager windowManager = (WindowManager) CommonApplication.Companion.getInstance().getApplication().getSystemService("window");
        if (windowManager == null) {
            return 0;
        }
        Display display = getDisplayById(getFocusedDisplayId(CommonApplication.Companion.getInstance().getApplication()));
        if (display == null) {
            return windowManager.getDefaultDisplay().getRotation();
        }
        VTouchLog.debug("ScreenUtils", "getScreenRotation:" + display.getRotation());
        return display.getRotation();
    }

    /**
     * Returns 0 when the "multidisplay" service is absent or the reflective call fails.
     */
    public static int getFocusedDisplayId(Context context) {
        int displayId = 0;
        try {
            Object systemService = context.getSystemService("multidisplay");
            if (systemService != null) {
                displayId = ((Integer) ReflectUtils.invokeMethod(systemService, "getFocusedDisplayId", (Class[]) null)).intValue();
            }
        } catch (Exception e) {
            VTouchLog.debug("ScreenUtils", "getFocusedDisplayId Exception : " + e.getMessage());
        }
        VTouchLog.debug("ScreenUtils", "Current displayId = " + displayId);
        return displayId;
    }

    /**
     * Only 4096 maps to its own display; any other id gets display 0. Returns null when there is
     * no DisplayManager.
     */
    public static Display getDisplayById(int displayId) {
        DisplayManager displayManager = (DisplayManager) CommonApplication.Companion.getInstance().getApplication().getSystemService("display");
        if (displayManager == null) {
            return null;
        }
        if (displayId == 4096) {
            return displayManager.getDisplay(displayId);
        }
        return displayManager.getDisplay(0);
    }

    /**
     * The orientation type is passed on as the rotation argument, so type 2 gives the long side.
     */
    public static int getCurrentScreenWidth(int screenOrientation) {
        int displayId = getFocusedDisplayId(CommonApplication.instance.getApplication());
        int screenWidth = getScreenWidthForRotation(displayId, screenOrientation);
        VTouchLog.debug("ScreenUtils", "getCurrentScreenWidth, displayId: $displayId, screenWidth:" + screenWidth);
        return screenWidth;
    }

    public static int getCurrentScreenHeight(int screenOrientation) {
        int displayId = getFocusedDisplayId(CommonApplication.instance.getApplication());
        int screenHeight = getScreenHeightForRotation(displayId, screenOrientation);
        VTouchLog.debug("ScreenUtils", "getCurrentScreenHeight, displayId: $displayId, screenHeight:" + screenHeight);
        return screenHeight;
    }

    /**
     * Mirrors getScreenWidthForRotation: rotation 2 gives the short side, any other value gives
     * the long side, and display 4096 always gets the auxiliary long side.
     */
    public static int getScreenHeightForRotation(int displayId, int rotation) {
        if (displayId == 4096) {
            return getAuxScreenLongSide();
        }
        if (DeviceTypeUtils.isFoldable()) {
            boolean isFold = isFolderState();
            if (rotation == 2) {
                if (!isFold) {
                    return getSecondaryShortSide();
                }
                return getAuxScreenShortSide();
            } else if (!isFold) {
                return getSecondaryLongSide();
            } else {
                return getAuxScreenLongSide();
            }
        } else if (rotation == 2) {
            return getScreenShortSide();
        } else {
            return getScreenLongSide();
        }
    }

    public static void setWindowRadius(Window window, int radius) {
        HomeIndicatorUtils.setHomeIndicatorState(window, radius);
    }

    /**
     * A click on "to" runs the click listener of "from" through callOnClick, and exceptions are
     * printed instead of thrown. Nothing is set when either view is null.
     */
    public static void setClickForwarder(final View from, View to) {
        if (from != null && to != null) {
            to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        from.callOnClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
