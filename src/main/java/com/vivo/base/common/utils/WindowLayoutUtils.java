/*
 * Sets a window's display cutout layout mode on its layout parameters.
 */
package com.vivo.base.common.utils;

import android.view.WindowManager;

public abstract class WindowLayoutUtils {

    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
