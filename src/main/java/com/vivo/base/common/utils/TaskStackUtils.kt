/*
 * Sets or clears the exclude-from-recents flag on every one of this app's tasks listed by
 * ActivityManager.appTasks.
 */
package com.vivo.base.common.utils

import android.app.ActivityManager
import android.content.Context

object TaskStackUtils {

    fun setExcludeFromRecents(context: Context, exclude: Boolean) {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let { activityManager ->
            try {
                activityManager.appTasks
                    .also {
                        VTouchLog.debug("StackUtils", "setExcludeFromRecent task size ${it.size}")
                    }
                    .takeIf { it.isNotEmpty() }?.forEach { task ->
                        task.setExcludeFromRecents(exclude)
                    }
            } catch (e: Exception) {
                VTouchLog.error("StackUtils", "exception ${e}")
            }

        }
    }
}
