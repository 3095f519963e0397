/*
 * Converts dp to pixels using the current display density, and ranks how far the current
 * densityDpi has moved from the initial density, which getDefaultDisplayDensity reads by
 * reflection, into five levels. getScaleFactor turns a level into the factor that dpToPxScaled
 * divides by. Nothing is cached, so each level read repeats the reflection.
 */
package com.vivo.base.common.utils

import android.view.Display
import com.vivo.base.common.CommonApplication

object DensityUtils {
    fun dpToPx(dpValue: Float): Int {
        val scale = CommonApplication.instance.application.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dpToPxScaled(dpValue: Float): Int {
        val scale = CommonApplication.instance.application.resources.displayMetrics.density
        // Continuing that example at LEVEL_TWO: 28 / 0.94 = 29.8, truncated to 29.
        return ((dpValue * scale + 0.5f) / getScaleFactor()).toInt()
    }

    val scaleLevel: ScaleLevel
        get() {
            val currentDpi = CommonApplication.instance.application.resources.displayMetrics.densityDpi
            val initialDpi = getDefaultDisplayDensity()
            // If the initial density cannot be read (-1, or 0 from a host without one), the middle
            // level is used, so it is never used as a divisor.
            if (initialDpi <= 0) return ScaleLevel.LEVEL_THREE
            // Integer math truncates: current 440 and initial 480 give 44000 / 480 = 91, so
            // LEVEL_TWO; a ratio of 88.9 percent becomes 88 and lands in LEVEL_ONE.
            val densityScale = (currentDpi * 100 / initialDpi)
            if (densityScale <= 88) return ScaleLevel.LEVEL_ONE;
            if (densityScale in 89..94) return ScaleLevel.LEVEL_TWO;
            if (densityScale in 95..100) return ScaleLevel.LEVEL_THREE;
            if (densityScale in 101..110) return ScaleLevel.LEVEL_FOUR;
            return ScaleLevel.LEVEL_FIVE;
        }

    /** 按原始密度相对 160 的整数倍缩放尺寸 */
    fun getScaledSize(defaultSize: Int): Int {
        val defaultDensity = getDefaultDisplayDensity()
        val standardDpi = 160
        // The quotient is integer division: an initial 480 multiplies by 3, 440 by 2, and the
        // failure value -1 gives 0, so the result is 0.
        return defaultSize * (defaultDensity / standardDpi)
    }

    /** 通过反射获取屏幕原始密度, 失败时返回 -1 */
    private fun getDefaultDisplayDensity(): Int {
        var defaultDensity = -1;
        try{
            val cls = Class.forName("android.view.WindowManagerGlobal")
            val getWindowManagerServiceMthod = cls.getMethod("getWindowManagerService")
            getWindowManagerServiceMthod.isAccessible = true
            val iWindowManagerInstance = getWindowManagerServiceMthod.invoke(cls)
            val getInitialDisplayDensityMthod = iWindowManagerInstance.javaClass.getMethod("getInitialDisplayDensity", Int::class.java)
            getInitialDisplayDensityMthod.isAccessible = true
            val getInitialDisplayDensityObj = getInitialDisplayDensityMthod.invoke(iWindowManagerInstance, Display.DEFAULT_DISPLAY)
            defaultDensity = getInitialDisplayDensityObj as Int
        } catch (e:Exception) {
            // Any reflection or cast failure, including a null result, ends here and leaves -1.
            VTouchLog.error("DensityUtils", "getDefaultDisplayDensity,".plus(e))
        }
        return defaultDensity
    }

    /** 获取缩放比例 */
    fun getScaleFactor(): Float {
        val scaleLevel = this.scaleLevel
        return when (scaleLevel) {
            ScaleLevel.LEVEL_ONE -> 0.88f
            ScaleLevel.LEVEL_TWO -> 0.94f
            ScaleLevel.LEVEL_THREE -> 1.0f
            ScaleLevel.LEVEL_FOUR -> 1.1f
            ScaleLevel.LEVEL_FIVE -> 1.2f
        }
    }

    enum class ScaleLevel {
        LEVEL_ONE,
        LEVEL_TWO,
        LEVEL_THREE,
        LEVEL_FOUR,
        LEVEL_FIVE
    }
}
