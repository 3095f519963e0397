package device.scan;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Context;

/** Network state of the IoT SDK's context. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    public static boolean isNetworkAvailable() {
        // Uses the context set by AppContext.init; a missing service or no active network counts
        // as unavailable.
        ConnectivityManager cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
