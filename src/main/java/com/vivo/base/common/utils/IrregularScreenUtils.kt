/*
 * Uses reflection on platform classes to check whether the ear-phone feature is supported and, if
 * so, reads the ear height into a process-wide field. getEarHeight returns 0 until init succeeds.
 */
package com.vivo.base.common.utils

import android.content.Context

object IrregularScreenUtils {

    private var isEarPhoneSupported: Boolean = false

    private var earHeight = 0

    fun getEarHeight(): Int {
        return earHeight
    }

    fun init(context: Context) {
        try {
            val ftFeature = ReflectUtils.loadClass("android.util.FtFeature")
            val ftDeviceInfo = ReflectUtils.loadClass("android.util.FtDeviceInfo")
            val mask = ReflectUtils.getStaticFieldValue(ftFeature, "FEATURE_EAR_PHONE_MASK") as Int
            // A zero mask skips the support query, which leaves the feature off and the height at
            // 0.
            if (mask != 0) {
                isEarPhoneSupported = ReflectUtils.invokeStaticMethod(ftFeature, "isFeatureSupport", arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), mask) as Boolean
            }
            if (isEarPhoneSupported) {
                earHeight = ReflectUtils.invokeStaticMethod(ftDeviceInfo, "getEarHeight", arrayOf<Class<*>>(Context::class.java), context) as Int
            }
        } catch (e: Exception) {
            // A failure at any step is logged and keeps whatever values were already assigned.
            VTouchLog.error("IrregularScreenUtils", "init error! e: $e")
        }
    }
}
