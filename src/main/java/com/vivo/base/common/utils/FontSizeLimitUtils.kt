/*
 * Caps TextView text sizes at a chosen system font-size level. The levels come from a
 * semicolon-separated list of floats in a system property, read once through reflection and
 * cached, or from seven built-in scales when that read fails. getFontSizeLevel maps the
 * configuration's fontScale to a 1-based level. limitFontSizes shrinks views only when that level
 * is above the limit, rescaling each view's pixel size from the current scale to the scale of the
 * limit level.
 */
package com.vivo.base.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import java.lang.reflect.Method

object FontSizeLimitUtils {
    /**
     * An empty array means the levels are not loaded yet; once filled, the array is kept for the
     * rest of the process.
     */
    private var fontScaleLevels = FloatArray(0)

    private fun getFontScaleLevels(): FloatArray {
        if (fontScaleLevels.size != 0) {
            return fontScaleLevels
        }
        try {
            val sysLevel = getSystemProperty("persist.vivo.font_size_level")
            VTouchLog.debug("FontSizeLimitUtils", "getSysLevel: $sysLevel")
            // A parse failure on any entry jumps to the catch, and the defaults then replace the
            // partly filled array.
            if (sysLevel != null) {
                val list = sysLevel.split(";").toTypedArray()
                fontScaleLevels = FloatArray(list.size)
                for (i in list.indices) {
                    fontScaleLevels[i] = java.lang.Float.valueOf(list[i]).toFloat()
                }
                return fontScaleLevels
            }
        } catch (e1: Exception) {
            VTouchLog.error("FontSizeLimitUtils", "getSysLevel error=" + e1.message)
        }
        // 读取系统配置失败时使用默认档位
        fontScaleLevels = floatArrayOf(0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f)
        return fontScaleLevels
    }

    fun getFontSizeLevel(context: Context): Int {
        val fontScale = context.resources.configuration.fontScale
        val levels: FloatArray = getFontScaleLevels()
        val length = levels.size
        var i = 0
        while (i < length) {
            // Levels are 1-based: the first entry at or above the scale, with a 0.001 tolerance.
            // With the defaults, scale 1.12 gives level 4. A scale above every entry counts as the
            // highest level.
            if (fontScale < levels[i] + 0.001) {
                return i + 1
            }
            i++
        }
        return length
    }

    /**
     * Calls the hidden SystemProperties.get(String) through reflection. Any failure, including the
     * cast, is logged and gives null.
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String?): String? {
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod: Method = systemPropertiesClass.getDeclaredMethod("get", String::class.java)
            getMethod.setAccessible(true)
            return getMethod.invoke(null, key) as String
        } catch (e: Exception) {
            VTouchLog.error("FontSizeLimitUtils",
                "getSystemProperties exception, e = " + e.message)
        }
        return null
    }

    fun limitFontSize(context: Context?, textView: TextView?, limitLevel: Int): Boolean {
        return if (textView != null) {
            // Wraps the single view in a list; a null view returns false without reading any
            // level.
            limitFontSizes(context, ArrayList(listOf<TextView>(textView)), limitLevel)
        } else false
    }

    fun limitFontSizes(context: Context?, views: List<TextView>?, limitLevel: Int): Boolean {
        try {
            // A null context throws at !!, and the catch turns that into a false result.
            val sysLevel: Int = getFontSizeLevel(context!!)
            val levels: FloatArray = getFontScaleLevels()
            // Views shrink only when the limit is a valid level strictly below the current level;
            // at or below the limit nothing changes and false is returned.
            if (1 <= limitLevel && limitLevel < sysLevel && sysLevel in 1..levels.size) {
                if (views == null) {
                    //no view ,no need strip down
                    return false
                }
                for (tv in views) {
                    // Dividing by fontScale recovers the unscaled size, and the limit level's
                    // scale is then applied. With the defaults, 24 px text at scale 1.25 (level 5)
                    // with limit level 3 becomes 24 / 1.25 × 1.0 = 19.2 px.
                    val limitFontSize: Float = (tv.textSize / context.resources.configuration.fontScale
                            * levels[limitLevel - 1])
                    VTouchLog.debug("FontSizeLimitUtils",
                        "need limt font size, current sys level=" + sysLevel + ", limit level="
                                + limitLevel + ", current size=" + tv.textSize + ", limit size="
                                + limitFontSize)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, limitFontSize)
                }
                return true
            }
        } catch (e: java.lang.Exception) {
            VTouchLog.error("FontSizeLimitUtils", "resetFontsizeIfneeded error=" + e.message)
        }
        return false
    }
}
