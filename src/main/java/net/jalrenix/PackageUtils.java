/*
 * Reads installed package version codes through the package manager, with 0 meaning unknown.
 * getCurrentVersionCode passes the app's own package name to getVersionCodeByPackage. That method
 * returns 0 for a null context or a package that is not installed.
 */
package net.jalrenix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.scan.ScanLog;

public abstract class PackageUtils {

    /**
     * 获取当前应用程序的版本号
     */
    public static int getCurrentVersionCode(final Context context) {
        return getVersionCodeByPackage(context, context.getPackageName());
    }

    /**
     * 获取依赖包的版本号
     */
    public static int getVersionCodeByPackage(final Context context,final String packageName) {
        if (context == null) {
            return 0;
        }
        final PackageManager packageManager = context.getPackageManager();
        int componentVersionCode = 0;
        try {
            // Flags of 0 request only basic package info.
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                componentVersionCode = packageInfo.versionCode;
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // A missing package is logged and leaves 0, so callers cannot tell it apart from a
            // null context.
            ScanLog.logDebug("PackageUtils", "check component not exists " + packageName);
        }
        return componentVersionCode;
    }
}
