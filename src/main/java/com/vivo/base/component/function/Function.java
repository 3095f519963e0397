/*
 * Lists the top bar buttons. Each one carries an icon resource, an icon for right-to-left layouts
 * and the class of its default click handler.
 */
package com.vivo.base.component.function;

import com.vivo.base.component.function.defaultFunctionCallbacks.Back;
import com.vivo.base.component.function.defaultFunctionCallbacks.Setting;
import com.vivo.camerascan.R;

/** The buttons of the top function bar: icon, right-to-left icon and default click handler. */
public enum Function {
    /**
     * BACK has a separate mirrored icon for right-to-left layouts; SETTING uses the same drawable
     * for both directions.
     */
    BACK(R.drawable.common_ic_back_white, R.drawable.common_ic_back_white_rtl, Back.class),
    SETTING(R.drawable.camera_common_ic_more, R.drawable.camera_common_ic_more, Setting.class);

    private final int res;
    private final int rtlRes;
    private final Class<?> defaultCallbackClass;

    Function(int res, int rtlRes, Class<?> defaultCallbackClass) {
        this.res = res;
        this.rtlRes = rtlRes;
        this.defaultCallbackClass = defaultCallbackClass;
    }

    public int getRes() {
        return res;
    }

    public int getRtlRes() {
        return rtlRes;
    }

    /**
     * Returns only the class; nothing in this enum creates a handler instance.
     */
    public Class<?> getDefaultCallbackClass() {
        return defaultCallbackClass;
    }
}
