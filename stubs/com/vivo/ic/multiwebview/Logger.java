package com.vivo.ic.multiwebview;

import com.vivo.base.common.utils.VTouchLog;

/** Stand-in for the web-container SDK (outside code, served by no registry): its log class, VTouchLog under another name. */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        VTouchLog.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        VTouchLog.error(tag, msg);
    }

    public static void d(String tag, String msg) {
        VTouchLog.debug(tag, msg);
    }
}
