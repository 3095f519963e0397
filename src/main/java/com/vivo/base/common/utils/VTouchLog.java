/*
 * Thin wrapper over VLog: each level method prefixes the tag with "VTouch-Common-" and replaces a
 * null message with the text "null" before logging. Every call is gated by the enabled constant,
 * which is true, so each call reaches VLog.
 */
package com.vivo.base.common.utils;

import android.os.Build;

import vivo.util.VLog;

public abstract class VTouchLog {

    /**
     * Both build flags are computed once when the class loads; the first compares Build.TYPE to
     * "eng" and the second reads a system property that defaults to "no".
     */
    private static final boolean isEngBuild = Build.TYPE.equals("eng");
    private static final boolean isLogCtrlEnabled = SystemPropertiesUtils.getSystemProperty("persist.sys.log.ctrl", "no").equals("yes");
    private static final boolean enabled = true;

    private static String valueOrNull(String str) {
        return str == null ? "null" : str;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            VLog.d("VTouch-Common-" + tag, valueOrNull(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            VLog.i("VTouch-Common-" + tag, valueOrNull(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            VLog.w("VTouch-Common-" + tag, valueOrNull(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            VLog.e("VTouch-Common-" + tag, valueOrNull(msg));
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (enabled) {
            VLog.e("VTouch-Common-" + tag, valueOrNull(msg), throwable);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            VLog.v("VTouch-Common-" + tag, valueOrNull(msg));
        }
    }

    public static void logStackTrace() {
        if (enabled) {
            // A fresh Throwable captures the caller's stack, which is logged at verbose level
            // under the bare prefix tag.
            VLog.v("VTouch-Common-", VLog.getStackTraceString(new Throwable()));
        }
    }
}
