/*
 * Diagnoses the "Canvas: trying to use a recycled bitmap" crash. install makes this object the
 * process-wide default uncaught-exception handler and keeps the previous one. When such a crash
 * arrives, uncaughtException stores the bitmap identity from the message in bitmapTag. It then
 * finds the first unpaused activity by reading ActivityThread internals through reflection and
 * walks that activity's decor view tree, logging the first view whose background or image bitmap
 * has the same identity suffix. Whatever the outcome, the exception then goes to the saved
 * handler, so the usual crash behaviour follows the logging.
 */
package com.vivo.vtouch;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.base.common.utils.VTouchLog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Logs which view holds a recycled bitmap before handing the crash to the default handler.
 */
class BitmapCrashHandler implements Thread.UncaughtExceptionHandler{

    private static final String TAG = "BitmapCrashHandler";
    /**
     * Set by install and used to reach the activity system service when a crash is handled.
     */
    private Application application;

    /**
     * The handler that was the default before install; every crash is forwarded to it after
     * logging.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    /**
     * Suffix from the first '@' of the crash message. uncaughtException writes it and
     * traverseViewGroup reads it to match bitmaps.
     */
    private String bitmapTag;

    private void checkActivityBitmaps(Activity activity) {
        if (activity == null) {
            return;
        }
        // The decor view is the top of the window's hierarchy, so searching from it covers every
        // view the activity has attached.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        traverseViewGroup(rootView);
    }

    private Activity getResumedActivity() {
        try {
            VTouchLog.info(TAG, "getActivity enter");
            // Reaches ActivityThread by reflection. Any missing class, method or field throws and
            // lands in the catch, which yields null.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod(
                    "currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // mActivities maps each activity token to a record object, and only the values are
            // used.
            ArrayMap activities = (ArrayMap) activitiesField.get(activityThread);
            if (null == activities || activities.size() == 0) {
                return null;
            }
            // Returns the first record whose paused flag is false, in the map's iteration order.
            // If every record is paused, the loop ends and null is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    VTouchLog.info(TAG, "getActivity: " + activity.getLocalClassName());
                    return activity;
                }
            }
        } catch (Exception e) {
            VTouchLog.error(TAG, "getActivity error.e = " + e);
        }
        return null;
    }
    public void install(Application application) {
        // Reading the current default before replacing it is what lets uncaughtException chain to
        // it. Swapping the two lines would store this handler as its own fallback.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.application = application;
    }

    /**
     * Searches depth-first below view, not the view itself. It returns 0 as soon as a matching
     * bitmap is logged, and -1 when nothing matches or view is null or not a ViewGroup. For each
     * child the background is checked first. A ViewGroup child is then searched recursively, while
     * an ImageView child also has its drawable checked.
     */
    public int traverseViewGroup(View view) {
        if (view == null){
            VTouchLog.info(TAG,"traverseViewGroup.view is null");
            return -1;
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup)view).getChildAt(i);

                Drawable drawable = child.getBackground();
                if ( drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    VTouchLog.info(TAG,"traverseViewGroup.view.background.bitmap = " + bitmap);
                    if (bitmap != null) {
                        // Compares only the part from '@' onward. For example, a bitmap printed as
                        // android.graphics.Bitmap@5f3c2a gives "@5f3c2a", which matches a crash
                        // message ending in the same text.
                        String currentTag = bitmap.toString().substring(bitmap.toString().
                                indexOf("@"));
                        if (currentTag.equals(bitmapTag)) {
                            VTouchLog.info(TAG,"traverseViewGroup.view.background = " +
                                    child.toString() + ", id = " + child.getId());
                            return 0;
                        }
                    }
                }

                if (child instanceof ViewGroup) {
                    // A non-negative result means a match was found deeper in the tree, so the
                    // search stops and passes it up. A result of -1 lets the loop go on to the
                    // next sibling.
                    int traverseRet = traverseViewGroup(((ViewGroup) view).getChildAt(i));
                    if (traverseRet >= 0) {
                        return traverseRet;
                    }
                } else if (child instanceof ImageView) {
                    Drawable imageDrawable = ((ImageView) child).getDrawable();
                    if (imageDrawable instanceof BitmapDrawable) {
                        Bitmap imageBitmap = ((BitmapDrawable) ((ImageView) child).
                                getDrawable()).getBitmap();
                        VTouchLog.info(TAG,"traverseViewGroup.image view.bitmap = " + imageBitmap);
                        if (imageBitmap != null) {
                            String currentTag = imageBitmap.toString().
                                    substring(imageBitmap.toString().indexOf("@"));
                            if (currentTag.equals(bitmapTag)) {
                                VTouchLog.info(TAG,"traverseViewGroup.imageView = " +
                                        child.toString() + ", id = " + child.getId());
                                return 0;
                            }
                        }
                    } else {
                        // Drawables that are not BitmapDrawable cannot be matched, so only their
                        // class name is logged.
                        if (imageDrawable != null) {
                            VTouchLog.info(TAG,"traverseViewGroup.image view.unknown " +
                                    "drawable = " + imageDrawable.getClass().
                                    getCanonicalName());
                        }

                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // Only this message is diagnosed; any other throwable skips straight to forwarding.
            if (e instanceof RuntimeException && e.getMessage()
                    .contains("Canvas: trying to use a recycled bitmap")) {
                // Example: a message ending in "android.graphics.Bitmap@5f3c2a" sets bitmapTag to
                // "@5f3c2a". A message without '@' makes substring throw, and the catch below logs
                // that.
                int findBitmapPosition = e.getMessage().indexOf("@");
                bitmapTag = e.getMessage().substring(findBitmapPosition);
                VTouchLog.info(TAG,"uncaughtException.crash find" + bitmapTag);
                ActivityManager mActivityManager = (ActivityManager) application.getSystemService("activity");
                // The top running task is used only to log its activity name. A null or empty list
                // also skips the view search.
                List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
                if (runningTasks != null && runningTasks.size() > 0) {
                    VTouchLog.info(TAG,"uncaughtException.activity name " + runningTasks.get(0).topActivity.getClassName());
                    checkActivityBitmaps(getResumedActivity());

                }
            }
        } catch (Exception e2){
            // Any exception during diagnosis, from reflection or traversal, ends here and is only
            // logged, so the forwarding below still runs.
            VTouchLog.error(TAG,"uncaughtException.log exception = " + e2);
        }

        VTouchLog.info(TAG,"uncaughtException.start default crash handler " + e.getMessage());
        // Every throwable is forwarded, matched or not. With no previous handler the crash is only
        // logged here.
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(t, e);
        } else {
            VTouchLog.info(TAG,"mDefaultCrashHandler is null ");
        }
    }
}
