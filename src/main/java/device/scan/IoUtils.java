/*
 * readFile and readAsset open a stream and hand it to read, which drains it into memory, decodes
 * it as UTF-8 and closes it in its finally block. close ignores null and swallows any close error.
 */
package device.scan;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stream helpers of the IoT SDK. The readers return "" on any failure. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static String readFile(String path) {
        try {
            return read(new FileInputStream(path));
        } catch (IOException e) {
            Logger.warn("IoUtils", "[readFile] " + path + ": " + e);
            return "";
        }
    }

    public static String readAsset(String name) {
        try {
            // Needs AppContext.init to have run first; a null context throws a
            // NullPointerException, which this catch does not handle.
            return read(AppContext.context.getAssets().open(name));
        } catch (IOException e) {
            Logger.warn("IoUtils", "[readAsset] " + name + ": " + e);
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // buf is non-empty, so read gives at least one byte or -1 at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two reads still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            close(in);
        }
    }
}
