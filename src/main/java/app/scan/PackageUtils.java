/*
 * Answers questions about installed packages through PackageManager: version codes, presence with
 * an optional minimum version, boolean or integer flags from another package's manifest metadata,
 * and which browser package to launch. Each query catches its lookup failure, logs it and returns
 * a fallback (-1, false or a default package name) instead of throwing. Device-specific checks
 * read the product version property through ProductVersion.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PackageUtils {
    private static final String TAG = "InteractionUtils";

    /**
     * Returns -1 when the package is not installed. On Android P and later the long version code
     * is used, which also carries the major version in its upper 32 bits.
     */
    public static long getAppVersionCode(Context context, String packageName) {
        long code = -1;
        ScanLog.logDebug(TAG, "getAppVersionCode: packageName: " + packageName);
        try {
            PackageInfo info = context.getApplicationContext()
                    .getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                code = info.getLongVersionCode();
            } else {
                code = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ScanLog.logError(TAG, "getAppVersionCode: NameNotFoundException "
                    + packageName + ", exception = " + e.getMessage());
        }

        return code;
    }

    /**
     * Picks the first of two candidate browser packages that is both installed and flagged as a
     * system app, else keeps the fixed default. A missing package throws NameNotFoundException,
     * which is caught and logged so the next candidate is tried.
     */
    public static String getBrowserPackage(Context context) {
        String browserPkg = "com.android.browser";

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.vivo.minibrowser", PackageManager.GET_CONFIGURATIONS);
            // Checking FLAG_SYSTEM means a user-installed app with the same package name is not
            // chosen.
            if (packageInfo != null && (packageInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                browserPkg = "com.vivo.minibrowser";
                return browserPkg;
            }
        } catch (Exception e) {
            ScanLog.logDebug(TAG, "not find minibrowser");
        }

        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.vivo.browser", PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null && (packageInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                browserPkg = "com.vivo.browser";
                return browserPkg;
            }
        } catch (Exception e) {
            ScanLog.logDebug(TAG, "not find vivobrowser");
        }
        return browserPkg;
    }

    public static boolean isAppInstalled(Context context,
                                         String packageName) {
        // A minimum of -1 accepts any installed version whose code is -1 or higher.
        return isAppInstalledMinVersion(context, packageName, -1);
    }

    public static boolean isAppInstalledMinVersion(Context context,
                                                   String packageName, int minAppVerCode) {
        boolean installed = false;
        ScanLog.logDebug(TAG, "isAppInstalled: packageName: " + packageName + "  minAppVerCode:" + minAppVerCode);
        try {
            PackageInfo info = context
                    .getPackageManager().getPackageInfo(packageName, 0);
            if (info != null) {
                // Compares the int versionCode even on P and later, where it holds only the low 32
                // bits of the long version code; a minimum of 100 with version 99 installed gives
                // false.
                if (info.versionCode >= minAppVerCode) {
                    installed = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            ScanLog.logError(TAG, "isAppInstalled: NameNotFoundException " + packageName + ", exception = " + e.getMessage());
        }
        return installed;
    }


    /**
     * Returns false when the package is missing, has no metadata bundle (the resulting
     * NullPointerException is caught) or lacks the key.
     */
    public static boolean getMetaDataBoolean(Context context, String pkgName, String name) {
        boolean metaDataValue = false;
        try {
            metaDataValue = context.getPackageManager()
                    .getApplicationInfo(pkgName,
                            PackageManager.GET_META_DATA).metaData.getBoolean(name, false);
        } catch (Exception e) {
            ScanLog.logDebug(TAG, "get metaData failed");
        }
        return metaDataValue;
    }


    public static boolean isUnsupportedFastAppDevice() {
        String productVersion = ProductVersion.getProductVersion();
        // An empty product version, returned when the property cannot be read, matches neither
        // prefix, so such devices count as supported.
        return productVersion.startsWith("PD2178") || productVersion.startsWith("DPD2106");
    }


    /**
     * vivo快应用是否安装
     */
    public static boolean isHybridAppInstalled(Context context) {

        if (isUnsupportedFastAppDevice()) {
            ScanLog.logDebug(TAG, "nonsupport fast app");
            return false;
        }

        return isAppInstalled(context, "com.vivo.hybrid");
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // resolveActivity returns null when no activity matches the intent, so this tells whether
        // startActivity can succeed.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }


    /**
     * 是否支持PC套件
     */
    public static boolean isPcSuiteSupported(Context context) {
        boolean isSupported = false;
        int supported = 0;
        try {
            supported = context.getPackageManager()
                    .getApplicationInfo("com.vivo.pcsuite",
                            PackageManager.GET_META_DATA).metaData.getInt("com.vivo.pcsuite.onlineId", 0);
        } catch (Exception e) {
            ScanLog.logDebug(TAG, "get metaData failed");
        }
        ScanLog.logDebug(TAG, "isSupportPcSuite:" + supported);
        // A value of 1 or more means supported; a missing package, bundle or key leaves 0, which
        // means unsupported.
        if (supported >= 1) {
            isSupported = true;
        }
        return isSupported;
    }


    public static boolean isWifiShareSupported(Context context) {
        boolean isSupported = false;
        int supported = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            // API level 30 and above read the flag from the main settings package; older levels
            // read it from a separate Wi-Fi settings package.
            if (Build.VERSION.SDK_INT > 29) {
                ScanLog.logDebug(TAG, "isSupportWifiShare:Above VERSION_CODES R");
                applicationInfo = pm.getApplicationInfo("com.android.settings", PackageManager.GET_META_DATA);
            } else {
                applicationInfo = pm.getApplicationInfo("com.android.wifisettings", PackageManager.GET_META_DATA);
            }
            supported = applicationInfo.metaData.getInt("com.vivo.wifisettings.QR_CODE", 0);
        } catch (Exception e) {
            ScanLog.logDebug(TAG, "get metaData failed");
        }
        ScanLog.logDebug(TAG, "isSupportWifiShare:" + supported);
        // Only exactly 1 counts, unlike the PC suite check, which accepts any value of 1 or more.
        if (supported == 1) {
            isSupported = true;
        }
        return isSupported;
    }


}
