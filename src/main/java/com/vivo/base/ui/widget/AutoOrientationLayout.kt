/*
 * Forces the layout to the screen's portrait size, with the short side as width and the long side
 * as height, whatever the configuration. It then counter-rotates the layout about its top-left
 * corner by the current display rotation. A translation brings the rotated box back onto the
 * screen, so content keeps a fixed portrait frame while the device turns.
 */
package com.vivo.base.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.vivo.base.common.utils.DisplayUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.VTouchLog

class AutoOrientationLayout : RelativeLayout {

    companion object {
        private const val TAG: String = "AutoOrientationLayout"
    }

    private var orientation = 0


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun setCurrentOrientation(orientation: Int) {
        VTouchLog.debug(TAG, "setCurrentOrientation orientation:$orientation")
        this.orientation = orientation
    }

    /**
     * The measure pass computes rotation and translation, so a fresh layout is needed to pick up a
     * new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val SCREEN_LONG_SIDE =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenUtils.getScreenWidthByDisplayId(ScreenUtils.getFocusedDisplayId(context))
            } else {
                ScreenUtils.getScreenHeightByDisplayId(ScreenUtils.getFocusedDisplayId(context))
            }
        val SCREEN_SHORT_SIDE =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenUtils.getScreenHeightByDisplayId(ScreenUtils.getFocusedDisplayId(context))
            } else {
                ScreenUtils.getScreenWidthByDisplayId(ScreenUtils.getFocusedDisplayId(context))
            }
        VTouchLog.debug(
            TAG, "onMeasure SCREEN_SHORT_SIDE:" + SCREEN_SHORT_SIDE
                    + ",SCREEN_LONG_SIDE:" + SCREEN_LONG_SIDE
        )
        // Both specs are EXACTLY, so the parent's constraints are ignored and children are
        // measured against the full portrait size.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(SCREEN_SHORT_SIDE, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(SCREEN_LONG_SIDE, View.MeasureSpec.EXACTLY)
        )

        // Rotation is about the top-left corner, which makes the translation below exactly one
        // side length per axis.
        pivotX = 0F
        pivotY = 0F
        this.setCurrentOrientation(DisplayUtils.getRotationDegrees(this).toInt())
        // A negative value rotates counterclockwise, undoing the display rotation.
        setRotation(-this.orientation.toFloat());
        // Only 0, 90, 180 and 270 are handled; any other value leaves the previous translation in
        // place.
        when (this.orientation) {
            0 -> {
                translationX = 0F
                translationY = 0F
            }
            // With a 1080 by 2400 screen rotated 90, the box spans x 0..2400 and y -1080..0 after
            // rotation, so shifting y by 1080 puts it on screen.
            90 -> {
                translationX = 0F
                translationY = SCREEN_SHORT_SIDE.toFloat()
            }
            180 -> {
                translationX = SCREEN_SHORT_SIDE.toFloat()
                translationY = SCREEN_LONG_SIDE.toFloat()
            }
            270 -> {
                translationX = SCREEN_LONG_SIDE.toFloat()
                translationY = 0F
            }
        }
    }
}
