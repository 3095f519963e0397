package com.alipay.ma;

/**
 * Stand-in for the Alipay "ma" scan SDK's logger hook (outside code that no registry serves).
 * e() registers the app's logger and f() removes it. The zxing-backed stand-in writes no log of
 * its own, so the registered logger is only kept.
 */
public final class b_2 {
    private static volatile a_2 logger;

    private b_2() {
    }

    public static void e(a_2 l) {
        logger = l;
    }

    public static void f() {
        logger = null;
    }

    /** The logger the app hands in: b() = debug on, a/c/d = warn/error/debug lines. */
    public interface a_2 {
        boolean b();

        void a(String tag, String msg);

        void c(String tag, String msg);

        void d(String tag, String msg);
    }
}
