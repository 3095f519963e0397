/*
 * Gets and sets Android system properties by calling the static get and set methods of
 * android.os.SystemProperties through reflection.
 */
package com.vivo.base.common.utils;

public abstract class SystemPropertiesUtils {
    public static String getSystemProperty(String key, String defValue) {
        // defValue is both passed to get and kept as the result when the reflective call fails, so
        // a missing class or method returns the caller's default.
        String propValue = defValue;
        try {
            Class<?> clz = ReflectUtils.loadClass("android.os.SystemProperties");
            propValue = (String) ReflectUtils.invokeStaticMethod(clz, "get", new Class[]{String.class, String.class}, key, defValue);
        } catch (Exception e) {
            VTouchLog.verbose("ReflectHelper", "SystemProperties get ex:" + e.getMessage());
        }
        return propValue;
    }

    /**
     * Failures are only logged.
     */
    public static void setSystemProperty(String key, String value) {
        try {
            Class<?> clz = ReflectUtils.loadClass("android.os.SystemProperties");
            ReflectUtils.invokeStaticMethod(clz, "set", new Class[]{String.class, String.class}, key, value);
        } catch (Exception e) {
            VTouchLog.verbose("ReflectHelper", "SystemProperties set ex:" + e.getMessage());
        }
    }
}
