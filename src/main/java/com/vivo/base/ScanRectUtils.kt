package com.vivo.base

import android.graphics.Rect
import com.vivo.base.common.CommonApplication

/**
 * Maps a rectangle on the screen (where the preview fills the screen, centre-cropped) to the
 * preview frame's own coordinates. A landscape frame on a portrait screen is the sensor image
 * turned by 90 degrees: screen x runs along the frame's height, screen y along its width.
 */
object ScanRectUtils {
    @JvmStatic
    fun getScanRect(screenRect: Rect, frameWidth: Int, frameHeight: Int): Rect {
        val metrics = CommonApplication.instance.application.resources.displayMetrics
        val viewW = metrics.widthPixels.toFloat()
        val viewH = metrics.heightPixels.toFloat()
        val turned = (frameWidth > frameHeight) != (viewW > viewH)
        // size of the frame as shown upright
        val shownW = if (turned) frameHeight else frameWidth
        val shownH = if (turned) frameWidth else frameHeight
        val scale = maxOf(viewW / shownW, viewH / shownH)
        val offX = (viewW - shownW * scale) / 2
        val offY = (viewH - shownH * scale) / 2
        val left = ((screenRect.left - offX) / scale).toInt().coerceIn(0, shownW)
        val right = ((screenRect.right - offX) / scale).toInt().coerceIn(0, shownW)
        val top = ((screenRect.top - offY) / scale).toInt().coerceIn(0, shownH)
        val bottom = ((screenRect.bottom - offY) / scale).toInt().coerceIn(0, shownH)
        return if (turned) {
            // upright (u, v) is frame (v, frameHeight - u)
            Rect(top, frameHeight - right, bottom, frameHeight - left)
        } else {
            Rect(left, top, right, bottom)
        }
    }
}
