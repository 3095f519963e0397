package shape

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.vivo.base.common.utils.DensityUtils

/** Round-rect fills for card buttons; the radius is in dp (the level radii the cards pass). */
object BackgroundShapes {
    fun createRoundRectDrawable(radius: Float, color: Int): Drawable =
        GradientDrawable().apply {
            cornerRadius = DensityUtils.dpToPx(radius).toFloat()
            setColor(color)
        }
}
