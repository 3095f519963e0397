/*
 * Decides whether the running app may be installed on this device by checking rules it declares in
 * its own manifest meta-data. isInstallable loads the meta-data and runs six checks in a fixed
 * order: OS name, SDK version, overseas flag, ROM version, not-install flag and device type. It
 * stops at the first one that fails. Each check passes when its key is missing or empty. Version
 * keys hold "|"-separated rules that parseRules turns into VersionRule objects, and matchesVersion
 * tests them against a number.
 */
package app.install.compat;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.FtBuild;
import android.text.TextUtils;

import com.vivo.base.common.utils.SystemPropertiesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public abstract class ApkInstallCompatUtils {

    // Parses "|"-separated rules: "x-" (at most), "x+" (at least), "!x" (not), "x" (equal)
    private static List parseRules(String input) {
        // A null or empty input returns an empty list, and matchesVersion then returns false.
        List ruleList = new ArrayList();
        if (TextUtils.isEmpty(input)) {
            return ruleList;
        }
        String[] rules = input.split("\\|");
        if (rules == null) {
            return ruleList;
        }
        for (String temp : rules) {
            VersionRule rule = new VersionRule();
            // Strips every "+", "!" and "-" from the token, so "28-" gives "28".
            String versionStr = Pattern.compile("[+!-]").matcher(temp).replaceAll("").trim();
            if (temp.endsWith("-")) {
                rule.setOperator(VersionRule.LESS_THAN);
            } else if (temp.endsWith("+")) {
                rule.setOperator(VersionRule.GREATER_THAN);
            } else if (temp.startsWith("!")) {
                rule.setOperator(VersionRule.NOT_EQUAL);
            } else {
                // Equality rules keep the raw token, untrimmed, so surrounding spaces reach
                // Float.valueOf.
                versionStr = temp;
                rule.setOperator(VersionRule.EQUAL);
            }
            // A token made only of operator characters, such as "+", leaves an empty string and is
            // skipped. A non-numeric token makes Float.valueOf throw to the caller.
            if (!TextUtils.isEmpty(versionStr)) {
                rule.setValue(Float.valueOf(versionStr));
                ruleList.add(rule);
            }
        }
        return ruleList;
    }

    public static String getOsName() {
        try {
            // Invokes the static getOsName through reflection. Any failure, including a missing
            // class, returns a fixed default name.
            return (String) Class.forName("android.os.FtBuild").getDeclaredMethod("getOsName").invoke(null);
        } catch (Throwable th) {
            return "Funtouch";
        }
    }

    public static boolean checkCompatVersion(ApplicationInfo applicationInfo) {
        try {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return true;
            }
            String verStr = metaData.getString("vivo.install.compatibility.android_version");
            if (TextUtils.isEmpty(verStr)) {
                return true;
            }
            // The SDK level is compared as a float, e.g. "28-|30" accepts 27 and 28, and also 30.
            return matchesVersion(verStr, Build.VERSION.SDK_INT);
        } catch (Throwable t) {
            LogHelper.logError("ApkInstallCompatUtils", t.toString());
            // A malformed rule or any other error lets the install go ahead rather than blocking
            // it.
            return true;
        }
    }

    public static boolean isInstallable(Application application) {
        try {
            String packageName;
            if (application == null) {
                LogHelper.logError("ApkInstallCompatUtils", "application is null !");
                return true;
            }
            packageName = application.getPackageName();
            // GET_META_DATA is needed, or applicationInfo.metaData would not hold the
            // compatibility keys.
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                LogHelper.logError("ApkInstallCompatUtils", "applicationInfo is null!");
                return true;
            }
            // The checks run in order and the first failure returns false; later checks are not
            // evaluated.
            if (!checkOsName(applicationInfo)) {
                return false;
            }
            if (!checkCompatVersion(applicationInfo)) {
                return false;
            }
            if (!checkOverseas(applicationInfo)) {
                return false;
            }
            if (!checkRomVersion(applicationInfo)) {
                return false;
            }
            if (!isSupportInstall(packageName, applicationInfo)) {
                return false;
            }
            if (!isSupportDeviceType(packageName, applicationInfo)) {
                return false;
            }
            return true;
        } catch (Throwable t) {
            LogHelper.logError("ApkInstallCompatUtils", t.toString());
            // Unlike the individual checks, which mostly default to true on error, an exception
            // escaping here blocks installation.
            return false;
        }
    }

    public static boolean isSupportDeviceType(String packageName, ApplicationInfo applicationInfo) {
        BaseBundle metaData = applicationInfo.metaData;
        if (metaData == null) {
            AppLog.info("ApkInstallCompatUtils", "isSupportDeviceType metaData is null");
            return true;
        }
        String metaDeviceType = metaData.getString("vivo.install.compatibility.deviceType");
        if (TextUtils.isEmpty(metaDeviceType)) {
            return true;
        }
        String[] verArray = metaDeviceType.split("\\|");
        // Falls back to "phone" when the property is unset, so an app listing only "phone"
        // installs on such devices.
        String currentDeviceType = SystemPropertiesUtils.getSystemProperty("ro.vivo.device.type", "phone");
        AppLog.debug("ApkInstallCompatUtils", "isSupportDeviceType verArray is " + Arrays.toString(verArray) + " currentDeviceType is " + currentDeviceType + " metaDeviceType is " + metaDeviceType);
        // Matching is exact and case-sensitive against each "|"-separated entry.
        if (verArray == null || verArray.length == 0 || Arrays.asList(verArray).contains(currentDeviceType)) {
            return true;
        }
        AppLog.warn("ApkInstallCompatUtils", packageName + " can not be installed, because metaDeviceType is " + Arrays.toString(verArray) + " but currentDeviceType is " + currentDeviceType);
        return false;
    }

    private static boolean isSupportInstall(String packageName, ApplicationInfo applicationInfo) {
        try {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                AppLog.info("ApkInstallCompatUtils", "isSupportInstall metaData is null");
                return true;
            }
            String notInstall = metaData.getString("vivo.install.compatibility.not_install");
            if (TextUtils.isEmpty(notInstall)) {
                return true;
            }
            // Only the exact value "1" blocks installation; any other value passes.
            if ("1".equals(notInstall)) {
                AppLog.warn("ApkInstallCompatUtils", packageName + " can not be installed, because it do not support install.");
                return false;
            }
            return true;
        } catch (Throwable t) {
            AppLog.error("ApkInstallCompatUtils", t.toString());
            return true;
        }
    }

    public static boolean checkOsName(ApplicationInfo applicationInfo) {
        try {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return true;
            }
            String osNameStr = metaData.getString("vivo.install.compatibility.os_name");
            if (TextUtils.isEmpty(osNameStr)) {
                return true;
            }
            // String.split drops trailing empty entries, so "A|" acts like "A", but "|A" or "A||B"
            // keeps an empty entry.
            String[] rules = osNameStr.split("\\|");
            String osName = getOsName();
            if (osName != null) {
                if (rules == null) {
                    return true;
                }
                // When every entry is non-empty, the current OS name must equal one entry exactly.
                // An empty or "null" entry makes the whole check fail.
                if (hasNoEmptyConfig(rules)) {
                    for (String equals : rules) {
                        if (osName.equals(equals)) {
                            return true;
                        }
                    }
                    return false;
                }
                LogHelper.logError("ApkInstallCompatUtils", "配置项|之间存在空配置，请检查！");
                return false;
            }
            return true;
        } catch (Throwable th) {
            return true;
        }
    }

    public static boolean checkOverseas(ApplicationInfo applicationInfo) {
        try {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return true;
            }
            String verStr = metaData.getString("vivo.install.compatibility.overseas");
            if (TextUtils.isEmpty(verStr)) {
                return true;
            }
            // An overseas device needs a "1" in the value and a domestic device needs a "0", so
            // "0|1" passes on both kinds.
            if (FtBuild.isOverSeas() && verStr.contains("1")) {
                return true;
            }
            if (FtBuild.isOverSeas()) {
                return false;
            }
            if (verStr.contains("0")) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            LogHelper.logError("ApkInstallCompatUtils", th.toString());
            return true;
        }
    }

    public static boolean checkRomVersion(ApplicationInfo applicationInfo) {
        try {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return true;
            }
            String osNameStr = metaData.getString("vivo.install.compatibility.os_name");
            if (TextUtils.isEmpty(osNameStr)) {
                return true;
            }
            String osName = getOsName();
            // This is a substring test, unlike checkOsName's exact match. A null osName throws
            // here and is caught as a pass.
            if (!osNameStr.contains(osName)) {
                return false;
            }
            // The ROM rule key embeds the OS name, so each OS can carry its own version range.
            String verStr = metaData.getString(String.format("vivo.install.compatibility.%s.rom_version", new Object[]{osName}));
            if (TextUtils.isEmpty(verStr)) {
                return true;
            }
            return matchesVersion(verStr, FtBuild.getRomVersion());
        } catch (Throwable th) {
            LogHelper.logError("ApkInstallCompatUtils", th.toString());
            return true;
        }
    }

    private static boolean hasNoEmptyConfig(String[] rules) {
        if (rules == null) {
            return true;
        }
        for (int i = 0; i < rules.length; i++) {
            // The literal string "null" counts as empty, as well as a truly empty entry.
            if (TextUtils.isEmpty(rules[i]) || "null".equals(rules[i])) {
                return false;
            }
        }
        return true;
    }

    // Returns true as soon as any rule accepts the value
    public static boolean matchesVersion(String input, float value) {
        // Rules are OR-ed: for example, "28-|30" against 29 rejects both (28 < 29, 30 != 29) and
        // returns false, while 27 passes the first rule.
        for (VersionRule rule : (List<VersionRule>) parseRules(input)) {
            boolean rejected;
            if (rule.getOperator() == VersionRule.EQUAL) {
                rejected = rule.getValue() != value;
            } else if (rule.getOperator() == VersionRule.LESS_THAN) {
                // An "at most" rule rejects only values above its bound, so the bound itself is
                // accepted.
                rejected = rule.getValue() < value;
            } else if (rule.getOperator() == VersionRule.GREATER_THAN) {
                rejected = rule.getValue() > value;
            } else {
                // A rule whose operator matches none of the four codes is never rejected, so it
                // accepts any value.
                rejected = rule.getOperator() == VersionRule.NOT_EQUAL && rule.getValue() == value;
            }
            if (!rejected) {
                return true;
            }
        }
        return false;
    }

    static abstract class LogHelper {
        public static void logError(String tag, String msg) {
            AppLog.error(tag, msg);
        }
    }
}
