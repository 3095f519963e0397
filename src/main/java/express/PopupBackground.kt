package express

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.NightModeUtils

/** Background of the delivery card's phone-history popup: a 12dp round rect, day or night. */
object PopupBackground {
    fun getDrawable(): Drawable = GradientDrawable().apply {
        cornerRadius = DensityUtils.dpToPx(12f).toFloat()
        setColor(if (NightModeUtils.isNightMode()) Color.parseColor("#FF2F2F2F") else Color.WHITE)
    }
}
