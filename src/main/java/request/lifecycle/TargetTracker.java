package request.lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import target.LifecycleTarget;
import util.CollectionUtils;

/**
 * Holds and delegates {@link LifecycleListener} methods to all of its contained {@link
 * LifecycleTarget}s.
 */
public final class TargetTracker implements LifecycleListener {
  /**
   * Weak set: a target referenced nowhere else drops out without removeTarget.
   */
  private final Set<LifecycleTarget> targets =
      Collections.newSetFromMap(new WeakHashMap<LifecycleTarget, Boolean>());

  @Override
  public void onStart() {
    // Loops use CollectionUtils.snapshot instead of the live set, which a target callback may
    // change through addTarget or removeTarget.
    for (LifecycleTarget target : CollectionUtils.snapshot(targets)) {
      target.onStart();
    }
  }

  /**
   * Drops every target without calling any of its lifecycle callbacks.
   */
  public void clear() {
    targets.clear();
  }

  @Override
  public void onStop() {
    for (LifecycleTarget target : CollectionUtils.snapshot(targets)) {
      target.onStop();
    }
  }

  @Override
  public void onDestroy() {
    for (LifecycleTarget target : CollectionUtils.snapshot(targets)) {
      target.onDestroy();
    }
  }

  public List<LifecycleTarget> getAll() {
    return CollectionUtils.snapshot(targets);
  }

  public void addTarget(LifecycleTarget target) {
    targets.add(target);
  }

  public void removeTarget(LifecycleTarget target) {
    targets.remove(target);
  }
}
