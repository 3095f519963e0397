/*
 * Builds a Glide connectivity monitor only when the app holds the network-state permission, and
 * otherwise returns a monitor that ignores lifecycle calls. The permission check runs on every
 * build call, and the real monitor comes from Glide's own default factory.
 */
package request.lifecycle;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

/**
 * Default construct for a {@link ConnectivityMonitor} that checks for the presence of the
 * {@link Manifest.permission#ACCESS_NETWORK_STATE} permission.
 */
public class DefaultConnectivityMonitorFactory implements ConnectivityMonitorFactory {
  @Override
  public ConnectivityMonitor build(
      Context context, ConnectivityMonitor.ConnectivityListener listener) {
    boolean hasPermission =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
    // The decision is logged only when debug logging is enabled for the ConnectivityMonitor tag.
    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
      String message = hasPermission
          ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
          : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor";
      Log.d("ConnectivityMonitor", message);
    }

    // Without the permission, the listener is never registered and gets no connectivity change
    // callbacks.
    return hasPermission
        ? new com.bumptech.glide.manager.DefaultConnectivityMonitorFactory().build(context, listener) :
        new NoOpConnectivityMonitor();
  }
}
