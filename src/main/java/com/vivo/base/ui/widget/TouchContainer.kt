/*
 * A FrameLayout that can overlay a rule-of-thirds grid of two vertical and two horizontal
 * half-transparent white lines across its full size.
 */
package com.vivo.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

class TouchContainer : FrameLayout {

    private var showLines = false
    private val linePaint = Paint()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        linePaint.color = Color.WHITE
        // 128 of 255 makes the lines about half opaque.
        linePaint.alpha = 128
        linePaint.strokeWidth = 1f
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (showLines) {

            // The shadow is offset sideways for vertical lines and downward for horizontal ones.
            // For a width of 1080, the lines fall at x 360 and 720.
            linePaint.setShadowLayer(10f, 1f, 0f, Color.parseColor("#14000000"))
            canvas?.drawLine(width / 3f, 0f, width / 3f, height.toFloat(), linePaint)

            canvas?.drawLine(width * 2f / 3f, 0f, width * 2f / 3f, height.toFloat(), linePaint)

            linePaint.setShadowLayer(10f, 0f, 1f, Color.parseColor("#14000000"))
            canvas?.drawLine(0f, height / 3f, width * 1f, height / 3f, linePaint)

            canvas?.drawLine(0f, height * 2f / 3f, width.toFloat(), height * 2f / 3f, linePaint)
        }
    }

    /**
     * Clears willNotDraw, which a container without a background has, so onDraw runs, and redraws.
     */
    fun setShowLines(showLines: Boolean) {
        this.showLines = showLines
        setWillNotDraw(false)
        invalidate()
    }
}
