package windowstyle

import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.ScreenUtils

/** Corner radius of the result page's window, in px: the 30dp level radius the sheet uses. */
object WindowStyle {
    fun cornerRadius(): Int =
        DensityUtils.dpToPx(ScreenUtils.selectRadiusByLevel(30f, 30f, 30f, 30f))
}
