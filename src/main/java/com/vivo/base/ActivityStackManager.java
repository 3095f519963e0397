/*
 * Tracks created, not-yet-destroyed activities by registering itself for lifecycle callbacks on
 * the first getInstance call, and can finish all but one of them. Only activities created after
 * that first call are tracked.
 */
package com.vivo.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vivo.base.common.CommonApplication;

import java.util.ArrayList;
import java.util.List;

/** The app's live activities, so one can finish the others (a night-mode change restarts them). */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily under the class lock, so the lifecycle registration happens exactly once.
     */
    private static ActivityStackManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
            CommonApplication.Companion.getInstance().getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** Finishes every tracked activity but keep. */
    public void destroyActivities(Activity keep) {
        // Loops over a copy, so removals by onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped. If keep is null, every tracked activity is
            // finished.
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The list holds an activity from its creation to its destruction, in creation order.
     */
    @Override public void onActivityCreated(@NonNull Activity activity, Bundle state) { activities.add(activity); }
    @Override public void onActivityStarted(@NonNull Activity activity) { }
    @Override public void onActivityResumed(@NonNull Activity activity) { }
    @Override public void onActivityPaused(@NonNull Activity activity) { }
    @Override public void onActivityStopped(@NonNull Activity activity) { }
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) { }
    @Override public void onActivityDestroyed(@NonNull Activity activity) { activities.remove(activity); }
}
