package auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Network state for the map SDK's authorisation: the active network, and the Wi-Fi MAC that
 * StateChangeListener compares with DeviceIdProvider's stored value.
 */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    /** The active network, or null without a context, a connectivity service or a network. */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** The Wi-Fi MAC address as the system reports it, or null. */
    public static String getCurrentValue(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    /** The map engine's network (proxy) update; there is no engine here (sdk.SdkBootstrap). */
    public static void updateNetworkState(Context context) {
    }
}
