/*
 * Inspects the activity stack in two ways. One method reads the referrer an Activity recorded, by
 * reflection on the framework field mReferrer. The other looks at the two most recent running
 * tasks and picks one component from them by comparing each task's base and top activities. Both
 * log the failures they check for and return an empty string or null instead of throwing.
 */
package com.vivo.base.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.List;

public abstract class ActivityUtils {
    /**
     * The context must be an Activity instance, because the field is declared on Activity;
     * otherwise Field.get throws IllegalArgumentException, which neither catch block handles. A
     * null field value, a missing field or an inaccessible field leaves the result as the empty
     * string.
     */
    public static String getReferrer(Context context) {
        String pkgName = "";
        try {
            Field referrer = Activity.class.getDeclaredField("mReferrer");
            referrer.setAccessible(true);
            Object obj = referrer.get(context);
            pkgName = (obj != null) ? (String) obj : pkgName;
        } catch (NoSuchFieldException e) {
            VTouchLog.error("ThreadUtils", "getCallingPackage.NoSuchFieldException.e = " + e);
        } catch (IllegalAccessException e2) {
            VTouchLog.error("ThreadUtils", "getCallingPackage.IllegalAccessException.e = " + e2);
        }
        return pkgName;
    }


    public static ComponentName getForegroundActivityForLauncher(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most two tasks are requested, most recent first; fewer than two, or a null task or
        // component in either task, yields null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(2);
        if (runningTaskInfoList == null) {
            VTouchLog.error("ThreadUtils", "getForegroundActivityForLauncher:  runningTaskInfoList == null");
            return null;
        }
        if (runningTaskInfoList.size() <= 1) {
            VTouchLog.error("ThreadUtils", "getForegroundActivityForLauncher: runningTaskInfoList.size() <= 1 ");
            return null;
        }
        ActivityManager.RunningTaskInfo task0 = runningTaskInfoList.get(0);
        ActivityManager.RunningTaskInfo task1 = runningTaskInfoList.get(1);
        if (task1 == null || task0 == null) {
            VTouchLog.error("ThreadUtils", "getForegroundActivityForLauncher.mRunningTask == null");
            return null;
        }
        if (task0.baseActivity == null || task0.topActivity == null || task1.baseActivity == null || task1.topActivity == null) {
            VTouchLog.error("ThreadUtils", "getForegroundActivityForLauncher.mRunningTask.topActivity == null");
            return null;
        }
        ComponentName topActivity;
        // The SDK check is evaluated first, so isVisible() is only called on API 33 and up. There,
        // with task1 hidden, a task1 whose base and top match gives task0's top, and otherwise
        // task1's base. In other cases, a task0 with a single activity (base A, top A) gives
        // task1's top, while a task0 with base A and top B gives A.
        if (Build.VERSION.SDK_INT > 32 && !task1.isVisible()) {
            if (task1.baseActivity.equals(task1.topActivity)) {
                topActivity = task0.topActivity;
                VTouchLog.info("ThreadUtils", "getForegroundActivityForLauncher13.top and base is equal, task1.top = " + topActivity);
            } else {
                topActivity = task1.baseActivity;
                VTouchLog.info("ThreadUtils", "getForegroundActivityForLauncher13.top and base is not equal, task0.base = " + topActivity);
            }
        } else if (task0.baseActivity.equals(task0.topActivity)) {
            topActivity = task1.topActivity;
            VTouchLog.info("ThreadUtils", "getForegroundActivityForLauncher.top and base is equal, task1.top = " + topActivity);
        } else {
            topActivity = task0.baseActivity;
            VTouchLog.info("ThreadUtils", "getForegroundActivityForLauncher.top and base is not equal, task0.base = " + topActivity);
        }
        return topActivity;
    }
}
