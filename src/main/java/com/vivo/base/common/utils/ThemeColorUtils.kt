/*
 * Reads the system theme state through reflection on a framework ThemeIconManager singleton, using
 * -1 whenever the class, method or cast fails. Theme colour counts as enabled when the colour mode
 * is neither -1 nor 0. getThemeColor and getFuntouchThemeColor return the system primary colour
 * only when it is available, night mode is off and the mode is enabled. Otherwise each falls back
 * to its own app colour resource.
 */
package com.vivo.base.common.utils

import com.vivo.base.common.R

/**
* 主题色工具类
* */
object ThemeColorUtils {


    private const val TAG = "ThemeCustomUtil"


    fun getThemeColor(): Int {
        val themeColor = getSystemPrimaryColor()
        // -1 doubles as the failure marker, so a primary colour whose int value is -1 (opaque
        // white) also takes the fallback.
        return if (themeColor != -1 && !NightModeUtils.tag && isThemeColorEnabled()) {
            themeColor
        } else {
            ResourceUtils.getColor(R.color.support_app_thumb_color)
        }
    }

    fun getSystemColorMode(): Int {
        return try {
            val manager: Class<*> = ReflectUtils.loadClass("com.vivo.framework.themeicon.ThemeIconManager")
            val getInstance = ReflectUtils.invokeStaticNoArg(manager, "getInstance")
            val colorModeObj = ReflectUtils.invokeNoArg(getInstance, "getSystemColorMode")
            // A result that is not an Int throws at the cast and also gives -1.
            colorModeObj as Int
        } catch (e: Exception) {
            VTouchLog.debug(TAG, e.toString())
            -1
        }
    }

    fun getSystemFilletLevel(): Int {
        return try {
            val manager: Class<*> = ReflectUtils.loadClass("com.vivo.framework.themeicon.ThemeIconManager")
            val getInstance = ReflectUtils.invokeStaticNoArg(manager, "getInstance")
            val filletModeObj = ReflectUtils.invokeNoArg(getInstance, "getSystemFilletLevel")
            filletModeObj as Int
        } catch (e: Exception) {
            VTouchLog.debug(TAG, e.toString())
            -1
        }
    }

    fun getSystemPrimaryColor(): Int {
        // In night mode the reflective call is skipped entirely.
        if (NightModeUtils.tag) return -1
        var themeColor = -1
        try {
            val manager: Class<*> = ReflectUtils.loadClass("com.vivo.framework.themeicon.ThemeIconManager")
            val getInstance = ReflectUtils.invokeStaticNoArg(manager, "getInstance")
            themeColor = ReflectUtils.invokeNoArg(getInstance, "getSystemPrimaryColor") as Int
        } catch (e: Exception) {
            VTouchLog.debug(TAG, e.toString())
        }
        return themeColor
    }

    fun getFuntouchThemeColor(): Int {
        val themeColor = getSystemPrimaryColor()
        return if (themeColor != -1 && !NightModeUtils.tag && isThemeColorEnabled()) {
            themeColor
        } else {
            ResourceUtils.getColor(R.color.funtouch_os_11_setting_color)
        }
    }

    fun isThemeColorEnabled(): Boolean {
        val mode = getSystemColorMode()
        // A mode of 2 counts as enabled, while 0 or a failed read (-1) does not.
        return mode != -1 && mode != 0
    }
}
