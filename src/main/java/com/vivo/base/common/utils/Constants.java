/*
 * Shared constants: package names, system property keys, an enable/disable flag pair, the runtime
 * permissions the app needs, and a share cache directory path computed once when the class is
 * initialized.
 */
package com.vivo.base.common.utils;

import android.Manifest;

import com.vivo.base.common.CommonApplication;

import java.io.File;

public abstract class Constants {

    /**
     * Set by the static initializer to the external cache directory, or the internal one, followed
     * by /ShareCache.
     */
    public static String SHARE_CACHE_DIR;

    public static String LONG_PRESS_TIME_KEY = "persist.sys.content.long.press.time";
    public static String LONG_PRESS_DELAY_KEY = "persist.sys.content.long.press.time.delay";
    public static String GALLERY_PACKAGE = "com.vivo.gallery";
    public static String CAMERA_PACKAGE = "com.android.camera";
    public static String ENGINEER_CAMERA_PACKAGE = "com.vivo.engineercamera";
    public static String UPSLIDE_PACKAGE = "com.vivo.upslide";
    public static String FLOATING_BALL_PACKAGE = "com.vivo.floatingball";
    public static String NAIL_PACKAGE = "com.vivo.nail";
    public static String CONTENT_CATCHER_PACKAGE = "com.vivo.contentcatcher";
    public static String SHOP_URL_ACTION = "com.vivo.contentcatcher.action.SHOP_URL";
    public static String SHOP_URL_SUPPORT_KEY = "vivo.contentcatcher.support.shopurl.support";

    public static int ENABLED_FLAG = 1;
    public static int DISABLED_FLAG = 0;
    public static String UPSLIDE_APP_PACKAGE = "com.vivo.upslide";

    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static {
        String TAG = "Constants";
        VTouchLog.debug(TAG, "static initializer: version >= O");
        // Runs on first use of this class, so CommonApplication.instance must already be set;
        // otherwise class initialization fails and the class cannot be used.
        File extStorageDir = CommonApplication.instance.getApplication().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, in which case the
        // app's internal cache directory is used.
        if (extStorageDir != null) {
            SHARE_CACHE_DIR = extStorageDir.getAbsolutePath();
        } else {
            SHARE_CACHE_DIR = CommonApplication.instance.getApplication().getCacheDir().getAbsolutePath();
        }

        // The suffix is appended after the fallback choice, so both branches end in the same
        // subdirectory.
        SHARE_CACHE_DIR = SHARE_CACHE_DIR + "/ShareCache";
    }
}
