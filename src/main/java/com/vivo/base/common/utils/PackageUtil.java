/*
 * Package helpers: reads the version code or version name of an installed package from the
 * PackageManager, and force-stops a package by calling a hidden ActivityManager method through
 * reflection.
 */
package com.vivo.base.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public abstract class PackageUtil {
    private static final String TAG = "PackageUtil";

    public static int getVersionCode(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // -1 is returned when there is no PackageManager or the package is not installed.
        int versionCode = -1;
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionCode = packageInfo.versionCode;
                }
                VTouchLog.info(TAG, "getVersionCode.packageName = " + packageName
                        + ", versionCode = " + versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                VTouchLog.error(TAG, "[getVersionCode] NameNotFoundException");
            }
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // The empty string is the not-found default, but an installed package with no version name
        // returns null.
        String versionName = "";
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                VTouchLog.error(TAG, "[getVersionName] NameNotFoundException");
            }
        }
        return versionName;
    }

    public static void forceStopPackage(Context context, String packageName) {
        try {
            // The method is looked up on ActivityManager itself and invoked on the activity
            // service object; any failure, such as a missing method, is logged with its stack
            // trace.
            Method method = ActivityManager.class.getDeclaredMethod("forceStopPackage", String.class);
            method.setAccessible(true);
            method.invoke(context.getSystemService(Context.ACTIVITY_SERVICE), packageName);
        } catch (Exception e) {
            VTouchLog.errorWithThrowable(TAG, "killProcess", e);
        }
    }
}
