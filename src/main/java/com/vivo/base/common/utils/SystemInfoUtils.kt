/*
 * Answers platform questions. It reports the ROM version from FtBuild, which is re-read and logged
 * on every query, the Android SDK level, and an installed package's version name through the
 * application's PackageManager.
 */
package com.vivo.base.common.utils

import android.os.Build
import android.os.FtBuild

import com.vivo.base.common.CommonApplication

object SystemInfoUtils {

    private val TAG = SystemInfoUtils::class.java.simpleName

    private var lastPackageName = ""

    /**
     * 获取ROM版本号
     */
    private val romVersion: Float
        get() {
            val version = FtBuild.getRomVersion()
            VTouchLog.debug(TAG, "romVersion: $version")
            return version
        }

    @JvmStatic
    fun isRomVersionAtLeast13(): Boolean {
        // Compared as a float, so 13.0 and 13.5 both pass and 12.9 fails.
        return romVersion >= 13f
    }

    fun getAppVersionName(pkgName: String): String {
        var appVersionName = ""
        val packageManager = CommonApplication.instance.application.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(pkgName, 0)
            if (packageInfo != null) {
                // A null versionName becomes the text "null"; a missing package is caught, and the
                // method returns the initial value.
                appVersionName = "${packageInfo.versionName}"
            } else {
                VTouchLog.error(TAG, "packageInfo is null, packageName is" + pkgName);
            }
        } catch (e: Exception) {
            VTouchLog.logStackTrace()
        }
        return appVersionName
    }

    fun isAndroidQOrLater(): Boolean {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isRomVersionAtLeast11(): Boolean {
        return romVersion >= 11f
    }
}
