/*
 * Passes an integer state to the window's setHomeIndicatorState through reflection; the method
 * must be declared on the window's runtime class, and failures are only logged.
 */
package com.vivo.base.common.utils;

import android.view.Window;

public abstract class HomeIndicatorUtils {

    public static void setHomeIndicatorState(Window window, int state) {
        try {
            ReflectUtils.invokeMethod(window, "setHomeIndicatorState", new Class[]{int.class}, state);
        } catch (Exception e) {
            VTouchLog.verbose("ReflectHelper", "Window setHomeIndicatorState ex:" + e.getMessage());
        }
    }
}
