/*
 * Reads the system night-mode flag from a settings string and applies a night mode value to a view
 * through reflection; the abstract class only carries these companion helpers.
 */
package com.vivo.base.common.utils

import android.provider.Settings
import android.text.TextUtils
import android.view.View
import com.vivo.base.common.CommonApplication

abstract class NightModeUtils {
    companion object {
        private val logTag: String = NightModeUtils::class.java.simpleName

        /** Whether the system is in night mode now, as [isNightMode] reads it. */
        val tag: Boolean
            get() = isNightMode()

        fun isNightMode(): Boolean {
            try {
                val darkMode =
                    Settings.System.getString(
                        CommonApplication.instance.application.contentResolver,
                        "vivo_nightmode_used"
                    )
                var isDarkMode = false
                if (!TextUtils.isEmpty(darkMode)) {
                    // Only a value parsing to 1 counts; null, empty or other numbers give false,
                    // and a non-numeric value throws NumberFormatException, caught below, so also
                    // false.
                    isDarkMode = Integer.parseInt(darkMode) == 1
                    if (isDarkMode) {
                        VTouchLog.debug(logTag, "is NightMode")
                        return true
                    }
                }
            } catch (e: NumberFormatException) {
                VTouchLog.logStackTrace()
            }
            return false
        }

        fun setNightMode(view: View?, nightMode: Int) {
            if (view == null) {
                VTouchLog.error(logTag, "view NPE")
                return
            }
            try {
                // From Android Q the method is looked up on View itself, before that on the class
                // named in the other string.
                val className =
                    if (SystemInfoUtils.isAndroidQOrLater()) "android.view.View" else "android.view.VivoBaseView"
                val clazz = Class.forName(className)
                val m = clazz.getMethod("setNightMode", Int::class.java)
                m.invoke(view, nightMode)
            } catch (e: Exception) {
                // Any lookup or invoke failure is only logged, and the caller gets no signal of
                // it.
                VTouchLog.logStackTrace()
            }
        }
    }
}
