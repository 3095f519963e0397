/*
 * Plays the framework's built-in activity-close animations on an activity through one eagerly
 * created instance; a null activity is ignored.
 */
package com.vivo.base.common.utils;

import android.app.Activity;
import android.content.res.Resources;

public final class AnimationUtils2 {
    public static final AnimationUtils2 instance;

    private AnimationUtils2() {
    }

    public final void overrideCloseTransition(Activity activity) {
        if (activity != null) {
            Resources resources = activity.getResources();
            // Looked up by name in the android package; a name that is not found yields 0.
            int enter = resources.getIdentifier("activity_close_enter", "anim", "android");
            int exit = resources.getIdentifier("activity_close_exit", "anim", "android");
            activity.overridePendingTransition(enter, exit);
        }

    }

    static {
        instance = new AnimationUtils2();
    }
}
