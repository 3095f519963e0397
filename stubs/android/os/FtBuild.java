package android.os;

/**
 * Stand-in for the vendor ROM's build-information class (not served by any registry). Off the
 * vendor ROM there is no vendor OS: the values below describe a plain, domestic ROM, read from
 * system properties where the ROM would set them.
 */
public class FtBuild {
    public static String getOsName() {
        return SystemPropertiesCompat.get("ro.vivo.os.name", "Funtouch");
    }

    public static float getRomVersion() {
        try {
            return Float.parseFloat(SystemPropertiesCompat.get("ro.vivo.rom.version", "0"));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static boolean isOverSeas() {
        return "yes".equals(SystemPropertiesCompat.get("ro.vivo.product.overseas", "no"));
    }

    private static final class SystemPropertiesCompat {
        static String get(String key, String def) {
            try {
                return (String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class, String.class).invoke(null, key, def);
            } catch (ReflectiveOperationException e) {
                return def;
            }
        }
    }
}
