/*
 * Applies a font weight and an optional system text color to a TextView from XML attributes. The
 * font_weight string is looked up in weightMap, and an unknown or absent value falls back to the
 * same weight as the field default. When use_system_color is set, the text keeps the alpha of its
 * default color but takes its RGB from a color resource. This happens at construction and again
 * after every draw.
 */
package com.vivo.base.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.vivo.base.common.R
import com.vivo.base.common.utils.FontWeightUtils
import com.vivo.base.common.utils.ResourceUtils

@SuppressLint("AppCompatCustomView")
open class VTextView : TextView {
    private var fontWeight: String? = FontWeightUtils.getFontEes()
    private var useSystemColor: Boolean = false

    /**
     * Keys are the exact strings accepted in the font_weight attribute, and "150" is a key of its
     * own.
     */
    private val weightMap = mapOf(
        "45" to FontWeightUtils.getFontDes(),
        "50" to FontWeightUtils.getFontEzs(),
        "55" to FontWeightUtils.getFontEes(),
        "60" to FontWeightUtils.getFontFzs(),
        "65" to FontWeightUtils.getFontFes(),
        "70" to FontWeightUtils.getFontVivo70(),
        "75" to FontWeightUtils.getFontVivo75(),
        "150" to FontWeightUtils.getFontVivo75X2(),
        "80" to FontWeightUtils.getFontVivo80(),
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val a = context!!.obtainStyledAttributes(attrs, R.styleable.VTextView)
        // getString gives null when the attribute is absent, and a null or unmatched key makes the
        // lookup below return null.
        fontWeight = a.getString(R.styleable.VTextView_font_weight)
        useSystemColor = a.getBoolean(R.styleable.VTextView_use_system_color, false)
        a.recycle()
        FontWeightUtils.setFontWeight(this, weightMap[fontWeight]
            ?: FontWeightUtils.getFontEes())
        if (useSystemColor) {
            val color = ResourceUtils.getColor(R.color.vigour_alert_dialog_btn_ok)
            // Keep the default alpha, take RGB from the system color
            setTextColor(
                Color.argb(
                    textColors.defaultColor and 0x00FFFFFF.inv() ushr 24,
                    color shr 16 and 0xFF,
                    color shr 8 and 0xFF,
                    color and 0xFF
                )
            )
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context!!.obtainStyledAttributes(attrs, R.styleable.VTextView)
        fontWeight = a.getString(R.styleable.VTextView_font_weight)
        useSystemColor = a.getBoolean(R.styleable.VTextView_use_system_color, false)
        a.recycle()
        FontWeightUtils.setFontWeight(this, weightMap[fontWeight]
            ?: FontWeightUtils.getFontEes())
        // Repeats the two-argument constructor's setup, so a change to one must be mirrored in the
        // other.
        if (useSystemColor) {
            val color = ResourceUtils.getColor(R.color.vigour_alert_dialog_btn_ok)
            setTextColor(
                Color.argb(
                    textColors.defaultColor and 0x00FFFFFF.inv() ushr 24,
                    color shr 16 and 0xFF,
                    color shr 8 and 0xFF,
                    color and 0xFF
                )
            )
        }
    }

    /**
     * The color is read again from the resource after each draw. Because it is set after
     * super.onDraw, the frame just drawn used the previous color.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(useSystemColor) {
            val color = ResourceUtils.getColor(R.color.vigour_alert_dialog_btn_ok)
            setTextColor(
                Color.argb(
                    textColors.defaultColor and 0x00FFFFFF.inv() ushr 24,
                    color shr 16 and 0xFF,
                    color shr 8 and 0xFF,
                    color and 0xFF
                )
            )
        }
    }
}
