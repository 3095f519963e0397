/*
 * Sends log messages to VLog with a "ScanSdk-" tag prefix. Debug and verbose output, and the
 * registration of the external logger callback, depend on a static flag, while error, info and
 * warn always log. setDebugEnabled(true) must run before the registration method, or registration
 * is skipped.
 */
package app.scan;

import vivo.util.VLog;

public abstract class ScanLog {

    private static boolean debugEnabled = false;

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            tag = "ScanSdk-" + tag;
            VLog.d(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (debugEnabled) {
            tag = "ScanSdk-" + tag;
            VLog.v(tag, msg);
        }
    }


    public static void logError(String tag, String msg) {
        tag = "ScanSdk-" + tag;
        VLog.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        tag = "ScanSdk-" + tag;
        VLog.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        tag = "ScanSdk-" + tag;
        VLog.w(tag, msg);
    }

    public static void initAlipayLogger() {
        if (debugEnabled) {
            // Registers a callback whose b() reads the flag at each call and whose a, c and d
            // forward to warn, error and debug. The tag is prefixed here and again in those
            // methods, so tag "X" is logged as "ScanSdk-ScanSdk-X".
            com.alipay.ma.b_2.e(new com.alipay.ma.b_2.a_2() {


                @Override
                public boolean b() {
                    return debugEnabled;
                }

                @Override
                public void a(String tag, String msg) {
                    tag = "ScanSdk-" + tag;
                    ScanLog.logWarn(tag, "s1 = " + msg);
                }

                @Override
                public void c(String tag, String msg) {
                    tag = "ScanSdk-" + tag;
                    ScanLog.logError(tag, "s1 = " + msg);
                }


                @Override
                public void d(String tag, String msg) {
                    tag = "ScanSdk-" + tag;
                    logDebug(tag, "s1 = " + msg);
                }
            });
        }

    }

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    public static void stopAlipayLogger() {
        // Calls b_2.f() only when the flag is set, the same condition used for registration.
        if (debugEnabled) {
            com.alipay.ma.b_2.f();
        }
    }


}
