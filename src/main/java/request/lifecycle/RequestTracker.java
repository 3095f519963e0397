/*
 * Tracks Glide requests for one lifecycle scope and starts, pauses, restarts or clears them
 * together. runRequest registers a request and begins it unless the tracker is paused; in that
 * case the request is cleared and queued as pending. The weak set lets requests that nothing else
 * references be collected. pendingRequests holds strong references to requests waiting for
 * resumeRequests. Every loop iterates over a snapshot copy, so the set may change while looping.
 */
package request.lifecycle;

import android.util.Log;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.util.Util;

public class RequestTracker {
  /**
   * Weak keys: a request that nothing else references drops out of this set without being removed.
   */
  private final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  /**
   * Strong references keep paused requests alive until they are resumed or cleared.
   */
  private final List<Request> pendingRequests = new ArrayList<>();
  private boolean isPaused;

  private boolean removeRequest(Request request, boolean isNonOwnedRequest) {
    if (request == null) {
      return true;
    }
    // Removal from both collections is attempted. The request counts as owned if it was in either
    // one, and only then is it cleared. A null request returns true without doing any work.
    boolean isOwnedRequest = requests.remove(request);
    isOwnedRequest = pendingRequests.remove(request) || isOwnedRequest;
    if (isOwnedRequest) {
      // Glide 4.16's Request has no recycle(); clearing is all that is left to do for a
      // non-owned request too.
      request.clear();
    }
    return isOwnedRequest;
  }

  public boolean clearAndRemoveRequest(Request request) {
    return removeRequest(request, /* isNonOwnedRequest= */ true);
  }

  public void clearRequests() {
    for (Request request : Util.getSnapshot(requests)) {
      removeRequest(request, false /*isNonOwnedRequest*/);
    }
    pendingRequests.clear();
  }

  public void pauseRequests() {
    isPaused = true;
    // Only running requests are cleared and queued; complete or not-started ones are left as they
    // are.
    for (Request request : Util.getSnapshot(requests)) {
      if (request.isRunning()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  public void restartRequests() {
    for (Request request : Util.getSnapshot(requests)) {
      // Restarts requests that are neither complete nor cleared; while paused, they are cleared
      // and queued instead of begun.
      if (!request.isComplete() && !request.isCleared()) {
        request.clear();
        if (!isPaused) {
          request.begin();
        } else {
          pendingRequests.add(request);
        }
      }
    }
  }

  public void resumeRequests() {
    isPaused = false;
    for (Request request : Util.getSnapshot(requests)) {
      // Begins every incomplete request that is not running, which includes the cleared pending
      // ones, so the pending list can be emptied afterwards.
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    pendingRequests.clear();
  }

  public void runRequest(Request request) {
    // Adding the request first means clearRequests finds it whether it began or is pending.
    requests.add(request);
    if (!isPaused) {
      request.begin();
    } else {

      // Clearing resets the request so that resumeRequests sees it as not running and begins it.
      request.clear();

      if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
        Log.v("RequestTracker", "Paused, delaying request");
      }

      pendingRequests.add(request);
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }
}
