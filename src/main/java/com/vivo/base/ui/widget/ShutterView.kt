/*
 * Gives an image view a press pulse: each performClick scales it down to 0.9 and back over 300 ms
 * before the normal click handling runs. A single AnimatorSet is built once in init and reused. It
 * is restarted from the beginning on rapid clicks and cancelled when the view leaves the window.
 */
package com.vivo.base.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.base.common.utils.BezierUtil

class ShutterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private val animatorSet = AnimatorSet()

    init {
        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f, 1f)
        // Both axes share one Bezier easing so they stay in step.
        val interpolator = PathInterpolator(BezierUtil.createBezierPath(PointF(0.25f, 0.1f), PointF(0.25f, 1f)))
        scaleXAnimator.interpolator = interpolator
        scaleYAnimator.interpolator = interpolator

        animatorSet.duration = 300
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
    }

    private fun startAnimation() {
        // Cancelling first makes a second click restart the pulse from scale 1 instead of being
        // ignored.
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        animatorSet.start()
    }

    /**
     * Stops the animator from driving a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
    }

    override fun performClick(): Boolean {
        startAnimation()
        return super.performClick()
    }
}
