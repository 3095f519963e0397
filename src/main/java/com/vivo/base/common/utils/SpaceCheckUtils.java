/*
 * Compares the free space of the external storage directory with a fixed limit. It also opens a
 * low-storage warning activity in a fixed package, passing this app's package name, a location
 * extra of 1 and two title strings.
 */
package com.vivo.base.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.vivo.base.common.CommonApplication;

public abstract class SpaceCheckUtils {
    public static boolean hasLowStorage() {
        // 20971520 bytes is 20 MiB; having exactly that much free also counts as low.
        return Environment.getExternalStorageDirectory().getFreeSpace() <= 20971520;
    }

    public static void showLowSpaceDialog(Activity activity, String strMegBefore, String strMegAll) {
        Intent intent = new Intent("com.iqoo.secure.LOW_MEMORY_WARNING");
        intent.setPackage("com.iqoo.secure");
        intent.putExtra("pkg_name", CommonApplication.instance.getApplication().getPackageName());
        intent.putExtra("extra_loc", 1);
        intent.putExtra("tips_title", strMegBefore);
        intent.putExtra("tips_title_all", strMegAll);
        try {
            if (activity != null) {
                // Started with request code 1000. Any exception, such as no activity matching the
                // intent, is logged, and no screen is shown.
                activity.startActivityForResult(intent, 1000);
            } else {
                // A new task is required when starting from the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                CommonApplication.instance.getApplication().startActivity(intent);
            }
        } catch (Exception e) {
            VTouchLog.error("SpaceCheckUtils", "showDialogLackOfSpace: ex");
        }
    }
}
