/*
 * Decides whether the device has a usable connection. A connected Wi-Fi network always qualifies.
 * A connected mobile network qualifies only when the SDK network configuration allows mobile data.
 * Anything else yields false, including no connectivity service and no active network.
 */
package app.scan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import scan.ScanSdk;

public abstract class NetworkUtils2 {

    public static boolean isNetworkUsable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if ((networkInfo == null)) {
            return false;
        }

        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            // Other connected types, such as Ethernet, fall through to false.
            int networkType = networkInfo.getType();

            if (networkType == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                if (!ScanSdk.getInstance().getConfig().getNetworkConfig().isMobileDataAllowed()) {
                    return false;
                }
                return true;
            }
        }

        return false;
    }
}
