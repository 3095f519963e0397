/*
 * Thin logging wrappers that add a fixed prefix to every tag before writing through VLog.
 */
package app.install.compat;

import android.os.Build;

import com.vivo.base.common.utils.SystemPropertiesUtils;

import vivo.util.VLog;

public abstract class AppLog {
    /**
     * This is a compile-time true constant, so every wrapper always logs.
     */
    private static final boolean enabled = true;
    private static final boolean isEng = Build.TYPE.equals("eng");
    /**
     * Both flags are read once at class load, so later property changes are not seen.
     */
    private static final boolean logCtrlEnabled = SystemPropertiesUtils.getSystemProperty("persist.sys.log.ctrl", "no").equals("yes");

    public static void debug(String tag, String msg) {
        if (enabled) {
            VLog.d("VTouch-App-" + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            VLog.e("VTouch-App-" + tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            VLog.i("VTouch-App-" + tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            VLog.w("VTouch-App-" + tag, msg);
            // Warnings are written twice, at warn and info level.
            VLog.i("VTouch-App-" + tag, msg);
        }
    }
}
