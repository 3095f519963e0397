/*
 * Keeps a weakly held set of Glide targets and forwards start, stop and destroy to each one.
 * Callers add and remove targets. Each forwarding loop and getAll work on a snapshot copy, so a
 * target can be added or removed from inside a callback. clear only forgets the targets and calls
 * nothing on them.
 */
package request.lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * Holds and delegates {@link LifecycleListener} methods to all of its contained {@link
 * Target}s.
 */
public final class TargetTracker implements LifecycleListener {
  /**
   * Weak keys let a target that is otherwise unreferenced drop out without removeTarget.
   */
  private final Set<Target<?>> targets =
      Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  @Override
  public void onStart() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStart();
    }
  }

  public void clear() {
    targets.clear();
  }

  @Override
  public void onStop() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onStop();
    }
  }

  @Override
  public void onDestroy() {
    for (Target<?> target : Util.getSnapshot(targets)) {
      target.onDestroy();
    }
  }

  public List<Target<?>> getAll() {
    // Returns a copy, so changing the list does not affect the tracked set.
    return Util.getSnapshot(targets);
  }

  public void addTarget(Target<?> target) {
    targets.add(target);
  }

  public void removeTarget(Target<?> target) {
    targets.remove(target);
  }
}
