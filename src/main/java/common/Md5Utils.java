package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import device.scan.ByteUtils;

/** File digests of the IoT SDK. */
public final class Md5Utils {
    private Md5Utils() {
    }

    /** Upper-case hex MD5 of the file, or "" when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return ByteUtils.bytesToString(md.digest());
        } catch (Exception e) {
            return "";
        }
    }
}
