/*
 * Launches other apps and screens through intents. The open helpers build a VIEW intent or a
 * custom-action intent, often bound to one fixed package, and set NEW_TASK so that a non-activity
 * context can start them. They log any failure instead of throwing, and some of them also play a
 * task-open animation and report the failure. openApp is the common starter for the custom
 * actions, and isAppInstalled and canResolve let callers check availability first.
 */
package com.vivo.base.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class InteractionUtils {
    private static String withScheme(String url) {
        return !url.contains("://") ? "https://" + url : url;
    }

    public static void gotoAppStore(Context context, String packageName) {
        try {
            String id = "0";
            // The details uri names the target package, and the intent is bound to one store
            // package. Its extras are a HashMap sent as Serializable under "param", holding a
            // fixed id of "0", auto download off, and this app's package name and version code.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.bbk.appstore");
            Map map = new HashMap();
            map.put("id", id);
            map.put("is_auto_down", "false");
            map.put("th_name", context.getPackageName());
            map.put("th_version", Integer.toString(PackageUtil.getVersionCode(context, context.getPackageName())));
            intent.putExtra("param", (Serializable) map);
            // Starting only when some activity can handle the intent keeps a missing store from
            // throwing. NEW_TASK is needed for a non-activity context, and the open animation
            // plays only when the context is an Activity.
            if (canResolve(context, intent)) {
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                if (context instanceof Activity) {
                    SystemUiUtils.INSTANCE.playTaskOpenAnimation((Activity) context);
                }
            }
        } catch (Exception ex) {
            VTouchLog.error("InteractionUtils", "gotoAppStore.exception = $e");
            VTouchLog.logStackTrace();
        }
    }

    public static boolean isAppInstalled(Context context, String packageName, int minAppVerCode) {
        VTouchLog.debug("InteractionUtils", "isAppInstalled: packageName: " + packageName + "  minAppVerCode:" + minAppVerCode);
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // True only when the package is installed and its versionCode is at least
            // minAppVerCode; a missing package gives false.
            return packageInfo != null && packageInfo.versionCode >= minAppVerCode;
        } catch (PackageManager.NameNotFoundException error) {
            VTouchLog.error("InteractionUtils", "isAppInstalled: NameNotFoundException  " + packageName + error.getMessage());
            return false;
        }
    }

    public static boolean canResolve(Context context, Intent intent) {
        // resolveActivity returns null when no activity matches the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void openApp(Context context, Intent intent) {
        try {
            // addFlags keeps any flags the caller set, unlike the setFlags calls elsewhere in this
            // class, which replace them.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ex) {
            VTouchLog.error("InteractionUtils", "openApp ex:" + ex);
        }
    }

    /**
     * No package is set, so the system picks the handler; an ActivityNotFoundException when
     * nothing matches is caught and logged.
     */
    static public void openUri(Context context, String uri) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            VTouchLog.error("InteractionUtils", "openApp ex:" + ex);
        }
    }

    static public void openHybrid(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Bound to one fixed package; if that package is absent or the start fails, the
                // error is logged and reported with the message and the url.
                intent.setPackage("com.vivo.hybrid");
                context.startActivity(intent);
                SystemUiUtils.INSTANCE.playTaskOpenAnimation((Activity) context);
            } catch (Exception ec) {
                VTouchLog.error("InteractionUtils", "openHybird: failed, url is " + url + ec.getMessage());
                EventReporter.report("10030_36", "10030_36_1", 2, 1, new Object[]{ec.getMessage(), url});
            }
        } else {
            VTouchLog.error("InteractionUtils", " url is empty");
        }
    }

    static public void openWebPage(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Bound to a fixed browser package after withScheme is applied. An empty url is
            // ignored without logging, and failures are only logged, not reported.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(withScheme(url)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.setPackage("com.vivo.browser");
                context.startActivity(intent);
            } catch (Exception ec) {
                VTouchLog.error("InteractionUtils", "openTheWebPage: failed, url is " + url + ec.getMessage());
            }
        }

    }

    static public void openWebPageInPackage(Context context, String url, String packageName) {
        if (!TextUtils.isEmpty(url)) {
            // Applies the same scheme rule as withScheme, done inline; with an empty packageName
            // the intent stays unbound, so the system picks the handler.
            Uri uri = url.contains("://") ? Uri.parse(url) : Uri.parse("https://" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (!TextUtils.isEmpty(packageName)) {
                    VTouchLog.debug("InteractionUtils", "packageName is $packageName");
                    intent.setPackage(packageName);
                }
                context.startActivity(intent);
                SystemUiUtils.INSTANCE.playTaskOpenAnimation((Activity) context);
            } catch (Exception ec) {
                VTouchLog.error("InteractionUtils", "openTheWebPage: failed, url is " + url + ec.getMessage());
                EventReporter.report("10030_36", "10030_36_1", 2, 1, new Object[]{ec.getMessage(), url});
            }
        }
    }

    static public void openGlobalSearchOutScreen(Context context, int flags) {
        Intent intent = new Intent();

        intent.setAction("vivo.intent.action.vtouch.launcher.global_search_out_screen");
        intent.setPackage("com.vivo.base.vtouch");
        // setFlags replaces all flags with the caller's; openApp then adds NEW_TASK when the
        // context is not an Activity.
        intent.setFlags(flags);
        InteractionUtils.openApp(context, intent);
    }

    static public void openOutScreen(Context context) {
        // CLEAR_TASK together with NEW_TASK clears the target's existing task before starting it,
        // so the screen opens fresh.
        InteractionUtils.openOutScreenWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    static public void openOutScreenWithFlags(Context context, int flags) {
        Intent intent = new Intent();
        intent.setAction("vivo.intent.action.vtouch.launcher.out_screen");
        intent.setPackage("com.vivo.base.vtouch");
        intent.setFlags(flags);
        InteractionUtils.openApp(context, intent);
    }

    static public void openWifiOutScreen(Context context, int flags) {
        Intent intent = new Intent();
        intent.setAction("vivo.intent.action.vtouch.launcher.wifi_out_screen");
        intent.setPackage("com.vivo.base.vtouch");
        intent.setFlags(flags);
        InteractionUtils.openApp(context, intent);
    }

}
