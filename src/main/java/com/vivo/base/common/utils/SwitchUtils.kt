/*
 * Keeps the vision feature switches in the "vision" preference file. Before the main switch is
 * read, a one-time migration runs unless the guide key already exists. It writes back the main
 * switch together with a guide flag set to the opposite value. After that, the guide flag is read
 * and written directly, and counts as shown when absent.
 */
package com.vivo.base.common.utils

import android.content.Context

import com.vivo.base.common.CommonApplication

/**
 * 开关工具类
 */
object SwitchUtils {

    private const val TAG = "SwitchUtils"

    // 是否已经转移过开关值
    private var switchTransferred = false

    /**
     * 转移开关值
     */
    @Synchronized
    private fun transferSwitchValue(context: Context) {
        // The guide key's presence marks the migration as done. For example, a stored main switch
        // of true with no guide key leads to writing guide = false.
        switchTransferred = PreferenceUtils.contains(
            context, "vision_guide_should_show", "vision"
        )
        if (!switchTransferred) {
            VTouchLog.debug(TAG, "transferSwitchValue: start transfer")
            var visionMainSwitch = PreferenceUtils.getBoolean(
                context,
                "jovi_vision_main_switch",
                false,
                "vision"
            )
            // 视觉指导开关取主开关的相反值
            PreferenceUtils.putAll(context, mapOf(
                "jovi_vision_main_switch" to visionMainSwitch,
                "vision_guide_should_show" to !visionMainSwitch
            ), "vision")
            switchTransferred = true
        }
    }

    /**
     * 返回视觉学习主开关是否打开
     * 能取得Context时总是返回true，取不到时返回false
     */
    fun isMainSwitchOpen(context: Context?): Boolean {
        var newContext = context
        if (newContext == null) {
            VTouchLog.error("SwitchUtils", "isMainSwitchOpen newContext is null, so get application.context")
            newContext = CommonApplication.instance.application.applicationContext
        }
        // The stored main switch value is only logged; it does not affect the result.
        newContext?.apply {
            transferSwitchValue(this)
            VTouchLog.debug(
                "SwitchUtils", "isMainSwitchOpen: ${
                    PreferenceUtils.getBoolean(
                        this, "jovi_vision_main_switch", false,
                        "vision"
                    )
                }"
            )
            return true
        }
        VTouchLog.error("SwitchUtils", "isMainSwitchOpen newContext is null again")
        return false
    }

    /**
     * 返回视觉指导开关
     * 关闭：false，打开：true
     * 默认属于打开状态
     */
    fun isVisionGuideShouldShow(context: Context): Boolean {
        val boolean = PreferenceUtils.getBoolean(
            context, "vision_guide_should_show", true,
            "vision"
        )
        VTouchLog.debug("SwitchUtils", "isVisionGuideShouldShow: $boolean")
        return boolean
    }

    fun setVisionGuideShouldShow(context: Context, show: Boolean) {
        VTouchLog.debug("SwitchUtils", "setVisionGuideShouldShow: $show")
        PreferenceUtils.putBoolean(
            context, "vision_guide_should_show", show,
            "vision"
        )
    }
}
