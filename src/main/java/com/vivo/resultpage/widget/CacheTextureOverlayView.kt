/*
 * Holds no state; the two-argument constructor delegates with a style of 0.
 */
package com.vivo.resultpage.widget

import android.content.Context
import android.util.AttributeSet

class CacheTextureOverlayView(context: Context?, attrs: AttributeSet?, styleDef: Int?) {
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
}
