package com.vivo.base.common.utils

import android.content.Intent

object IntentUtils {
    fun getBooleanExtra(intent: Intent, name: String?, defaultValue: Boolean): Boolean {
        var value = defaultValue
        // Any exception while reading the extras is logged, and the result stays the default.
        try {
            value = intent.getBooleanExtra(name, defaultValue)
        } catch (e: Exception) {
            VTouchLog.debug("IntentUtils", "intentGetBoolean Exception is $e")
        }
        return value
    }
}
