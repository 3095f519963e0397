/*
 * Small file and stream helpers: shallow directory clearing, closing that logs instead of
 * throwing, stream copying that closes both streams, and a file's MD5 digest as hex.
 */
package com.vivo.base.common.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public abstract class IoUtils {
    public static void clearDirectory(File file) {
        if (!file.exists()) {
            return;
        }
        // Deletes only direct children. File.delete fails on a non-empty subdirectory, so such
        // folders and their contents stay, and the directory itself is kept. listFiles is null
        // when the path is not a directory.
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File item : fileList) {
                item.delete();
            }
            File[] child = file.listFiles();
            if (child != null) {
                VTouchLog.debug("IOUtils", "parent child size after clear:" + child.length);
            }
        }
    }

    /**
     * A null argument does nothing, and any exception from close is logged, not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                VTouchLog.logStackTrace();
            }
        }
    }

    /**
     * Throws IOException if either stream is null. Otherwise it copies in 1 KB chunks and, even if
     * reading or writing throws, flushes and then closes both streams, so callers must not use
     * them afterwards.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (inputStream == null || outputStream == null) {
            throw new IOException("stream is null," + "input stream:" + inputStream + "out stream:" + outputStream);
        } else {
            byte[] buffer = new byte[1024];
            try {
                int byteCount;
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, byteCount);
                }
            } finally {
                try {
                    outputStream.flush();
                } finally {
                    inputStream.close();
                    outputStream.close();
                }
            }
        }
    }

    /**
     * 获取文件md5
     * @param file 文件
     * @return 文件的MD5
     */
    public static String getFileMD5(File file) {
        // try-with-resources会自动关闭fis
        try (FileInputStream fis = new FileInputStream(file)){
            // A directory already fails in the FileInputStream constructor with an IOException,
            // which also ends in the empty string.
            if (!file.isFile()) {
                return "";
            }
            byte[] buff = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("MD5");
            int len;
            // 读取文件内容并将其写入到md中进行摘要计算
            while ((len = fis.read(buff, 0, 1024)) != -1) {
                md.update(buff, 0, len);
            }
            fis.close();
            byte[] b = md.digest();
            // Signum 1 makes the digest a positive number; %032X pads it to 32 hex characters, so
            // a digest whose first byte is 0x0F still starts with "0F".
            BigInteger bigInt = new BigInteger(1, b);

            // %X gives upper-case hex digits.
            return String.format(Locale.US, "%032X", bigInt);
        } catch (NoSuchAlgorithmException | IOException e) {
            VTouchLog.error("IOUtils", "getFileMD5: " + e.getMessage());
        }
        return "";
    }
}
