/*
 * Reads an Android system property by calling android.os.SystemProperties.get(String, String)
 * through reflection; any failure returns def and is logged only at verbose level.
 */
package app.scan;

public abstract class SystemPropertyReader {
    public static String getSystemProperty(String key, String def) {
        try {
            String ret = (String) ReflectUtils.invokeStaticMethod(ReflectUtils.loadClass("android.os.SystemProperties"),
                    "get", new Class[]{String.class, String.class}, key, def);
            return ret;
        } catch (Exception e) {
            ScanLog.logVerbose("ReflectHelper", "SystemProperties get ex:" + e.getMessage());
        }
        return def;
    }
}
