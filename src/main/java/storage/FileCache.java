/*
 * Stores text files, optionally encrypted with DataCipher, under the app's data directory,
 * organised as a tree of named sessions. The default session is the .cesium folder directly under
 * the data dir, and createChild adds nested folders whose paths are resolved lazily by walking up
 * the parent chain. resolveIn copies a session's path onto another base directory and returns an
 * isolated session bound to that folder. Reads and writes go through static helpers that create
 * the folder first and report failure as an empty string or false instead of throwing.
 */
package storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import crypto.DataCipher;
import io.CloseUtils;

public class FileCache {
    public static final String SESSION_ROOT_DIR = ".cesium";
    public static final String ENCODE = "UTF-8";
    private Context context;
    private CacheSession defaultSession;

    public FileCache(Context context) {
        this.context = context;
        // The result of mkdirs is ignored, so an already existing folder is fine.
        getCacheDir().mkdirs();
    }

    private File getCacheDir() {
        return new File(getDataDir(), SESSION_ROOT_DIR);
    }

    public File getDataDir() {
        return new File(context.getApplicationInfo().dataDir);
    }

    /**
     * Built once and then shared; synchronized so that concurrent first callers get the same
     * instance.
     */
    public synchronized CacheSession getDefaultSession() {
        if (defaultSession == null) {
            defaultSession = new CacheSession(SESSION_ROOT_DIR, null);
        }
        return defaultSession;
    }


    public final class CacheSession {
        private CacheSession parent;
        private String name;
        private File dir;
        /**
         * True for sessions bound to a fixed folder by resolveIn; such sessions have no parent and
         * cannot be resolved again.
         */
        private boolean isolated;

        CacheSession(File dir) {
            isolated = true;
            this.dir = dir;
            this.name = dir.getName();
        }

        CacheSession(String name, CacheSession parent) {
            this.name = name;
            this.parent = parent;
            isolated = false;
        }

        public CacheSession getParent() {
            return parent;
        }

        public String getName() {
            return name;
        }

        /**
         * Collects names from this session up to the root, then rebuilds them in reverse under the
         * given base: a child "logs" of the default session resolved in /tmp becomes
         * /tmp/.cesium/logs.
         */
        public CacheSession resolveIn(File parent) {
            if (isolated) {
                throw new IllegalStateException("isolate session is not support");
            }
            CacheSession current = this;
            List<String> names = new ArrayList<>();
            do {
                names.add(current.getName());
                current = current.getParent();
            } while (current != null);

            File last = parent;

            for (int i = names.size() - 1; i >= 0; i--) {
                last = new File(last, names.get(i));
            }

            return new CacheSession(last);
        }

        public CacheSession createChild(String name) {
            return new CacheSession(name, this);
        }


        public boolean writeText(String name, String text, boolean encrypted) {
            return FileCache.writeText(getDir(), name, text, ENCODE, encrypted);
        }

        public String readText(String name, boolean encrypted) {
            return FileCache.readText(getDir(), name, ENCODE, encrypted);
        }

        public void ensureDir() {
            getDir().mkdirs();
        }

        /**
         * The path is computed on first call and cached; a root session sits directly in the data
         * dir, and a child sits inside its parent's folder.
         */
        public File getDir() {
            if (this.dir != null) {
                return dir;
            }
            if (parent == null) {
                this.dir = new File(getDataDir(), name);
            } else {
                this.dir = new File(parent.getDir(), name);
            }
            return this.dir;
        }

        public File getFile(String name) {
            return new File(getDir(), name);
        }
    }

    /**
     * Reads the whole file in 8 KB chunks, optionally decrypts it, and decodes it with the given
     * charset; a missing file, read error, decryption failure or unknown charset all yield the
     * empty string.
     */
    public static String readText(File dir, String name, String encode, boolean encrypted) {
        ensureDirectory(dir);
        File cacheResultFile = new File(dir, name);
        FileInputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            is = new FileInputStream(cacheResultFile);
            byte[] signBuffer = new byte[8192];
            int readCount = 0;
            while ((readCount = is.read(signBuffer)) > 0) {
                baos.write(signBuffer, 0, readCount);
            }
            byte[] resultBytes = baos.toByteArray();
            if (encrypted) {
                resultBytes = new DataCipher().decrypt(resultBytes);
            }
            return new String(resultBytes, encode);
        } catch (Exception e) {
        } finally {
            CloseUtils.closeQuietly(is);
            CloseUtils.closeQuietly(baos);
        }
        return "";
    }


    public static void ensureDirectory(File dir) {
        dir.mkdirs();
    }


    /**
     * Overwrites any existing file and returns false if anything throws.
     */
    public static boolean writeText(File dir, String name, String text, String encode, boolean encrypted) {
        ensureDirectory(dir);
        File cacheResultFile = new File(dir, name);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(cacheResultFile);
            if (encrypted) {
                // Encrypted text is turned into bytes with the platform default charset rather
                // than encode, while readText always decodes with encode after decrypting.
                os.write(new DataCipher().encrypt(text.getBytes()));
            } else {
                os.write(text.getBytes(encode));
            }

        } catch (Exception ignore) {
            // Returning from the catch still runs finally, so the stream is closed on failure as
            // well.
            return false;
        } finally {
            CloseUtils.closeQuietly(os);
        }
        return true;
    }
}
