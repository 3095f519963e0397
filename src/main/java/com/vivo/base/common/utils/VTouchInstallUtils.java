/*
 * Starts an install activity for a bundled VTouch APK, trying the priv-app location first and the
 * app location second, and doing nothing when neither is a regular file.
 */
package com.vivo.base.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public abstract class VTouchInstallUtils {
    private static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("system_install", true);
        intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installVTouchApk(Context context) {
        File file = new File("/system/custom/priv-app/VTouch/VTouch.apk");
        File file2 = new File("/system/custom/app/VTouch/VTouch.apk");
        if (file.exists() && file.isFile()) {
            installApk(file, context);
        } else if (file2.exists() && file2.isFile()) {
            installApk(file2, context);
        }
    }
}
