/*
 * On ROM version 13 or later, both constructors replace the indeterminate drawable with a light
 * progress drawable, choosing the night variant when NightModeUtils.tag is true. Each then calls
 * enableRepeatAnimation on the bar. The choice is made once, at construction, so a later change of
 * NightModeUtils.tag does not swap the drawable of an existing bar.
 */
package com.vivo.base.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.vivo.base.common.R
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.SystemInfoUtils
import com.vivo.base.common.utils.enableRepeatAnimation

class JoviLensColorProgressBar : ProgressBar {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (SystemInfoUtils.isRomVersionAtLeast13()) {
            indeterminateDrawable = if (NightModeUtils.tag) {
                getContext().resources.getDrawable(R.drawable.vigour_progress_light_night)
            } else {
                getContext().resources.getDrawable(R.drawable.vigour_progress_light)
            }
        }
        // Runs on every ROM version, after any drawable swap.
        this.enableRepeatAnimation()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (SystemInfoUtils.isRomVersionAtLeast13()) {
            indeterminateDrawable = if (NightModeUtils.tag) {
                getContext().resources.getDrawable(R.drawable.vigour_progress_light_night)
            } else {
                getContext().resources.getDrawable(R.drawable.vigour_progress_light)
            }
        }
        this.enableRepeatAnimation()
    }
}
