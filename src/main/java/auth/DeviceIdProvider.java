package auth;

import android.content.Context;
import android.provider.Settings;

import com.baidu.mapcom.JNIInitializer;

/**
 * The map SDK's device id ("cuid") and the network value (MAC) that StateChangeListener keeps in
 * step. The stored value lives in memory and starts null.
 */
public final class DeviceIdProvider {
    private static volatile String storedValue;

    private DeviceIdProvider() {
    }

    /** The device's ANDROID_ID; empty while the map SDK has no cached context. */
    public static String getCuid() {
        Context context = JNIInitializer.getCachedContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getStoredValue() {
        return storedValue;
    }

    public static void setStoredValue(String value) {
        storedValue = value;
    }
}
