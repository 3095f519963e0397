/*
 * Shows one toast at a time, 64dp above the bottom, from work posted through
 * AppExecutors.postTask. toast, lastMessage and lastShowTime are shared between calls: a new call
 * cancels the shown toast, and an equal text within the display window is skipped.
 */
package com.vivo.base.common.utils

import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.vivo.base.common.CommonApplication
import app.executor.AppExecutors

object ToastUtils {
    private var toast: Toast? = null
    private var lastMessage: String? = null
    private var lastShowTime: Long = 0

    /**
     * Approximate on-screen times for the two lengths: LENGTH_LONG is 3500ms, anything else
     * 2000ms.
     */
    private fun durationMillis(duration: Int): Long =
        if (duration == Toast.LENGTH_LONG) 3500L else 2000L

    fun showToast(msg: Int, duration: Int = Toast.LENGTH_SHORT) {
        // The resource id is resolved to text on the calling thread before posting.
        showToast(CommonApplication.instance.application.getString(msg), duration)
    }

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        AppExecutors.postTask {
            val currentTime = System.currentTimeMillis()
            if (toast == null) {
                toast = Toast.makeText(CommonApplication.instance.application, msg, duration)
                toast!!.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(64f))
                toast!!.show()
                lastShowTime = currentTime;
            } else {
                // A repeat within the shown toast's display time leaves that toast on screen.
                if (TextUtils.equals(msg, lastMessage) && currentTime - lastShowTime <= durationMillis(duration)) {
                    // The window is measured with this call's duration: the same short text 1500ms
                    // later is skipped, while 2500ms later it is shown again.
                    return@postTask
                }
                toast?.cancel()
                toast = Toast.makeText(CommonApplication.instance.application, msg, duration)
                toast!!.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(64f))
                if (!TextUtils.equals(msg, lastMessage)) {
                    lastMessage = msg
                    toast!!.setText(msg)
                    toast!!.show()
                    lastShowTime = currentTime
                } else {
                    // A repeated text gets here only after the shown toast's display time.
                    toast!!.show()
                    lastShowTime = currentTime
                }
            }
        }
    }
}
