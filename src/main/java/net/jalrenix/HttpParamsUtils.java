/*
 * Gathers device, app and network values as strings for request form fields. Most getters are
 * stateless reads of Build, SystemClock, the package manager or the connectivity service. Two
 * pieces of static state are cached. Screen size is filled on the first getScreenSize call. The
 * reflective isSupported handle is looked up by loadIdentifierMethod, which initOaidSupport calls
 * on API levels above 28 before it stores the support result. isOaidSupported depends on that
 * lookup having run.
 */
package net.jalrenix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.vivo.identifier.IdentifierManager;

import java.lang.reflect.Method;

import app.scan.ScanLog;

public abstract class HttpParamsUtils {

    /**
     * Set by loadIdentifierMethod; it stays null if the lookup fails or has not run.
     */
    private static Method isSupportedMethod = null;

    /**
     * Written only by initOaidSupport; it stays false below API 29 or when the support check
     * fails.
     */
    private static boolean oaidSupported = false;

    /**
     * Cached pixel size. A width of 0 means the size is not yet measured, so initDisplayMetrics
     * measures again.
     */
    private static int screenHeight = 0;

    private static int screenWidth = 0;

    public static String getAppStoreVersion(final Context context) {
        // A package that is not installed gives version 0, which is returned as "0" rather than
        // "unknown".
        return String.valueOf(PackageUtils.getVersionCodeByPackage(context, "com.bbk.appstore"));
    }

    /**
     * 获取app version
     */
    public static String getAppVersionCode(final Context context) {
        final int versionCode = PackageUtils.getCurrentVersionCode(context);
        // 0 means the version could not be read, because the context was null or the package was
        // not found, and it is reported as "unknown".
        return versionCode != 0 ? String.valueOf(versionCode) : "unknown";
    }

    /**
     * 开机时间
     */
    public static String getElapsedRealtime() {
        // Milliseconds since boot, including time spent in deep sleep.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        ScanLog.logInfo("HttpParamsUtils", "et = " + elapsedRealtime);
        return String.valueOf(elapsedRealtime);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 网络类型：WIFI为2，其他可用网络为1，无网络为0
     */
    public static String getNetworkType(final Context context) {
        // Without the network-state permission, isNetworkAccessible returns true and
        // isWifiConnected returns false, so this method yields "1" in that case.
        if (isNetworkAccessible(context))
        {
            return isWifiConnected(context) ? "2" : "1";
        }
        else
        {
            return "0";
        }
    }

    public static String getPackageName(final Context context) {
        return context.getPackageName();
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getReleaseVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getScreenSize(final Context context) {
        initDisplayMetrics(context);
        // Width comes first; for example, a 1080 by 2400 portrait display gives "1080*2400".
        return HttpParamsUtils.screenWidth + "*" + HttpParamsUtils.screenHeight;
    }

    public static void initOaidSupport(final Context context) {
        // The check is skipped on API 28 and below, leaving isSupportedMethod null and
        // oaidSupported false.
        if (Build.VERSION.SDK_INT > 28) {//api 29
            loadIdentifierMethod();
            oaidSupported = isOaidSupported(context);
        }
    }

    private static void initDisplayMetrics(final Context context) {
        // Only the width is checked. If the window service is missing, the metrics stay 0 and
        // measuring is tried again on the next call.
        if (HttpParamsUtils.screenWidth == 0) {
            final WindowManager wm = (WindowManager) context.getSystemService("window");
            final DisplayMetrics dm = new DisplayMetrics();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
            HttpParamsUtils.screenHeight = dm.heightPixels;
            HttpParamsUtils.screenWidth = dm.widthPixels;
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAccessible(final Context context) {
        if (context != null) {
            // When the permission is missing, the network is reported as reachable instead of
            // absent.
            if (context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
                ScanLog.logDebug("HttpParamsUtils", "has no permission, can not judge network access");
                return true;
            }
            final NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // A null active network (no connection) or a null context falls through to false.
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断IdentifierManager是否可用
     */
    public static boolean isOaidSupported(final Context context) {
        boolean isSupport = false;
        try {
            // Invoked statically with a null receiver. Any exception, including the
            // NullPointerException raised when the handle was never loaded, is logged and leaves
            // the result false.
            isSupport = ((boolean) isSupportedMethod.invoke(null, context));
        } catch (Exception e) {
            ScanLog.logError("HttpParamsUtils", "getIdentifierIsSupportForAndroidQ failed " + e);
        }
        return isSupport;
    }

    public static boolean isWifiConnected(final Context context) {
        if (context != null) {
            if (context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
                ScanLog.logDebug("HttpParamsUtils", "has no permission, can not judge network access");
                return false;
            }
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // Asks about the Wi-Fi network type specifically rather than the active network.
            final NetworkInfo netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netWorkInfo != null) {
                return netWorkInfo.isConnected();
            }
            return false;
        }
        return false;
    }

    public static void loadIdentifierMethod() {
        try {
            final Class identifierManagerClass = IdentifierManager.class;

            // Looks up isSupported(Context) once, and isOaidSupported reuses the handle on later
            // calls; a missing method is only logged.
            HttpParamsUtils.isSupportedMethod = identifierManagerClass.getMethod("isSupported", Context.class);
        } catch (NoSuchMethodException e) {
            ScanLog.logInfo("HttpParamsUtils", "load method in IdentifierManager failed" + e);
        }
    }
}
