package request.lifecycle;

/**
 * A listener that is notified of start, stop and destroy lifecycle events.
 */
public interface LifecycleListener {
  /** Callback for when the lifecycle starts. */
  void onStart();

  /** Callback for when the lifecycle stops. */
  void onStop();

  /**
   * Callback for when the lifecycle is destroyed.
   */
  void onDestroy();
}
