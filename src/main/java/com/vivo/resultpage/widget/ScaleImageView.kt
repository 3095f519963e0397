/*
 * Image view whose zoom, translation and scale-ratio fields are set from outside. It reacts to
 * display events by recording configuration changes and by resizing its layout params to the
 * screen when moved to another display. ZOOM_RATIO and mTranslateY are fixed once, at
 * construction, from the context.
 */
package com.vivo.resultpage.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size

import androidx.appcompat.widget.AppCompatImageView

import com.vivo.base.common.utils.DisplayUtils
import com.vivo.base.common.utils.ScaleFactorUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.VTouchLog

class ScaleImageView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, set, defStyleAttr) {

    companion object {
        private const val TAG = "ScaleImageView"
    }

    private var needZoom = false
    private var configChanged = false
    var animationTranslationY = 0.0f
    var viewRect: RectF? = null

    var scaleSize = Size(0, 0)

    private val density = ScaleFactorUtils.getScale()
    /**
     * 0.75 when the device supports virtual keys, otherwise 0.8.
     */
    private val ZOOM_RATIO = if (DisplayUtils.isSupportVirtualKey(context)) 0.75f else 0.8f
    val mTranslateY = SystemUiUtils.getEarHeightHalf(context)

    var mScaleXRatio = 1f
    var mScaleYRatio = 1f

    var position = -1

    fun setNeedZoom(needZoom: Boolean) {
        this.needZoom = needZoom
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        VTouchLog.debug(TAG, "onConfigurationChanged")
        // Only logs and sets configChanged; no other configuration handling runs in this override.
        configChanged = true
    }

    override fun onMovedToDisplay(displayId: Int, config: Configuration) {
        VTouchLog.debug(TAG, "onMovedToDisplay:$displayId")
        // Resizes the view to the full screen width and height for the current orientation on the
        // new display, changing the existing params object in place.
        layoutParams.width = ScreenUtils.getCurrentScreenWidth(resources.configuration.orientation)
        layoutParams.height = ScreenUtils.getScreenHeightForRotation(
            displayId, resources.configuration.orientation
        )
    }
}
