/*
 * Applies a font weight to a TextView based on a font-type string. setFontWeight compares that
 * string with the private constants. FES, FZS, EZS and DES each map to a fixed system Typeface.
 * The numbered constants use a weighted typeface from TypefaceUtils only when three things hold:
 * the device runs Android Q or later, a cached system property does not mark it as overseas, and
 * the cur_font_type setting reads 0. Otherwise they fall back to bold. The getters expose some of
 * the constants so callers can pass strings that match.
 */
package com.vivo.base.common.utils

import android.graphics.Typeface
import android.provider.Settings
import android.widget.TextView

object FontWeightUtils {

    private val FONT_FES = "FES"

    private val FONT_FZS = "FZS"

    private val FONT_EES = "EES"

    private val FONT_EZS = "EZS"

    private val FONT_DES = "DES"

    private val FONT_VIVO_30 = "VIVO_30"

    private val FONT_VIVO_55 = "VIVO_55"

    private val FONT_VIVO_60 = "VIVO_60"

    private val FONT_VIVO_65 = "VIVO_65"

    private val FONT_VIVO_70 = "VIVO_70"

    private val FONT_VIVO_75 = "VIVO_75"

    private val FONT_VIVO_75X2 = "VIVO_75X2"

    private val FONT_VIVO_80 = "VIVO_80"

    /**
     * Becomes true once isOverseas has read the property, so later calls return the cached
     * isOverseas value instead of calling the reflective lookup again.
     */
    private var overseasChecked: Boolean = false

    private var isOverseas: Boolean = false
    private fun isOverseas(): Boolean {
        return if (!overseasChecked) {
            // Reads the named system property with a default of "no"; only the exact string "yes"
            // counts as overseas.
            isOverseas = "yes" == ReflectUtils.invokeStaticSafe("android.os.SystemProperties", "get", "ro.vivo.product.overseas", "no").toString()
            overseasChecked = true
            isOverseas
            } else {
                isOverseas
            }
    }

    fun getFontFes(): String {
        return FONT_FES
    }

    fun getFontFzs(): String {
        return FONT_FZS
    }

    fun getFontEes(): String {
        return FONT_EES
    }

    fun getFontEzs(): String {
        return FONT_EZS
    }

    fun getFontDes(): String {
        return FONT_DES
    }

    fun getFontVivo60(): String {
        return FONT_VIVO_60
    }

    fun getFontVivo65(): String {
        return FONT_VIVO_65
    }

    fun getFontVivo70(): String {
        return FONT_VIVO_70
    }

    fun getFontVivo75(): String {
        return FONT_VIVO_75
    }

    fun getFontVivo75X2(): String {
        return FONT_VIVO_75X2
    }

    fun getFontVivo80(): String {
        return FONT_VIVO_80
    }

    /**
     * 设置字重
     * @param textView
     * @param fontType
     */
    @JvmStatic
    fun setFontWeight(textView: TextView, fontType: String?) {
        // Returns -1 when the setting is absent, which sends every numbered font type below to the
        // DEFAULT_BOLD fallback.
        val curFontType = Settings.System.getLong(textView.context.contentResolver, "cur_font_type", -1)
        VTouchLog.debug("FontWeightUtil", "setFontWeight curFontType: $curFontType")
        // Uses plain equality, so a null or unmatched fontType reaches the final else and gets
        // Typeface.DEFAULT.
        if (fontType == FONT_FES) {
            textView.typeface = Typeface.DEFAULT_BOLD
        } else if (fontType == FONT_FZS) {
            textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        } else if (fontType == FONT_EZS) {
            textView.typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
        } else if (fontType == FONT_DES) {
            textView.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        } else if (fontType == FONT_VIVO_30) {
            // Every numbered branch uses this same three-part check. For example, VIVO_65 on an
            // Android Q or later device that is not overseas, with cur_font_type 0, gets
            // getWeightTypeface(65). If any part fails, as with cur_font_type -1, it gets
            // DEFAULT_BOLD.
            if (SystemInfoUtils.isAndroidQOrLater() && !isOverseas() && curFontType == 0L) {
                textView.typeface = TypefaceUtils.getWeightTypeface(30)
            } else {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else if (fontType == FONT_VIVO_55) {
            if (SystemInfoUtils.isAndroidQOrLater() && !isOverseas() && curFontType == 0L) {
                textView.typeface = TypefaceUtils.getWeightTypeface(55)
            } else {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else if (fontType == FONT_VIVO_65) {
            if (SystemInfoUtils.isAndroidQOrLater() && !isOverseas() && curFontType == 0L) {
                textView.typeface = TypefaceUtils.getWeightTypeface(65)
            } else {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else if (fontType == FONT_VIVO_70) {
            if (SystemInfoUtils.isAndroidQOrLater() && !isOverseas() && curFontType == 0L) {
                textView.typeface = TypefaceUtils.getWeightTypeface(70)
            } else {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else if (fontType == FONT_VIVO_75) {
            if (SystemInfoUtils.isAndroidQOrLater() && !isOverseas() && curFontType == 0L) {
                textView.typeface = TypefaceUtils.getWeightTypeface(75)
            } else {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else if (fontType == FONT_VIVO_75X2) {
            if (SystemInfoUtils.isAndroidQOrLater() && !isOverseas() && curFontType == 0L) {
                // Unlike the other numbered branches, this one calls getWeightWidthTypeface and
                // passes 2 as a second argument alongside the weight 75.
                textView.typeface = TypefaceUtils.getWeightWidthTypeface(75, 2)
            } else {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else if (fontType == FONT_VIVO_80) {
            if (SystemInfoUtils.isAndroidQOrLater() && !isOverseas() && curFontType == 0L) {
                textView.typeface = TypefaceUtils.getWeightTypeface(80)
            } else {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            textView.typeface = Typeface.DEFAULT
        }
    }

}
