package com.vivo.vcodecommon.io;

/** Stand-in for the analytics SDK's io helper (outside code). */
public final class IoUtil {
    private IoUtil() {
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
