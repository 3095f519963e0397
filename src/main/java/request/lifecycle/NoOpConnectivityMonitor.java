/*
 * Returned when the network-state permission is missing; its lifecycle callbacks do nothing, so no
 * listener is notified.
 */
package request.lifecycle;

import com.bumptech.glide.manager.ConnectivityMonitor;

class NoOpConnectivityMonitor implements ConnectivityMonitor {
  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
