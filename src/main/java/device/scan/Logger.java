/*
 * Thin wrappers over android.util.Log that pass tag and message through unchanged; error and e
 * both log at error level.
 */
package device.scan;

import android.util.Log;

/** Log helper of the IoT SDK. */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
