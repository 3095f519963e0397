package io;

import java.io.Closeable;

/** Stand-in for the ".cesium" cache SDK's io helper (outside code). */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
