package app.scan;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Code tests the result handlers share, and the switches of the optional handlers.
 */
public abstract class MedicineUtils {
    /** Drug tracing code: 20 digits starting with 8. */
    private static final Pattern MEDICINE = Pattern.compile("^8\\d{19}$");
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:.*");

    /** Keeps a code that has a scheme; a bare web address gets http://. */
    public static Uri toUri(String code) {
        if (code == null) {
            return Uri.EMPTY;
        }
        String s = code.trim();
        if (SCHEME.matcher(s).matches() && !Patterns.WEB_URL.matcher(s).matches() || s.contains("://")) {
            return Uri.parse(s);
        }
        return Uri.parse("http://" + s);
    }

    public static boolean isWifiCode(String code) {
        return code != null && code.regionMatches(true, 0, "WIFI:", 0, 5);
    }

    public static boolean isContactCode(String code) {
        if (code == null) {
            return false;
        }
        String s = code.trim();
        return s.regionMatches(true, 0, "BEGIN:VCARD", 0, 11) || s.regionMatches(true, 0, "MECARD:", 0, 7);
    }

    public static boolean isMedicineCode(String code) {
        return code != null && MEDICINE.matcher(code.trim()).matches();
    }

    /**
     * A web address without scheme that BizShortcutResultHandler (http://, https://, www., .com,
     * .cn) does not take, e.g. "example.org/a": it goes to the browser.
     */
    public static boolean isBrowserCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String s = code.trim();
        if (s.contains("://") || s.startsWith("www.") || s.endsWith(".com") || s.endsWith(".cn")
                || s.contains(" ") || s.indexOf('.') < 0) {
            return false;
        }
        return Patterns.WEB_URL.matcher(s).matches() && Patterns.DOMAIN_NAME.matcher(s.split("[/?#:]")[0]).matches();
    }

    /** The product (Alipay inside) handler is on; without that SDK it hands codes to its fallback. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isIotEnabled() {
        return true;
    }

    public static String getIotPackage() {
        return "com.vivo.vhome";
    }

    public static int getIotMinVersion() {
        return 1;
    }
}
