/*
 * Collects popup settings in a Builder and applies them to a new window in build, which also hands
 * the stored anchor to the constructor. The height is always wrap-content and the background is
 * always cleared.
 */
package popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The card menu's "result not right" popup (also called popwindow.CardPopWindow): a PopupWindow
 * made by [Builder], dropped down from its anchor.
 */
class CardPopupWindow private constructor(context: Context, val anchorView: View?) : PopupWindow(context) {

    class Builder {
        private var contentView: View? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var focusable = false
        private var outsideTouchable = false
        /**
         * -1 marks "no style given": build then leaves the window's default animation style in
         * place.
         */
        private var animationStyle = -1
        private var anchorView: View? = null

        fun contentView(view: View) = apply { contentView = view }
        fun width(width: Int) = apply { this.width = width }
        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }
        fun outsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        fun animationStyle(style: Int) = apply { animationStyle = style }
        fun anchorView(view: View) = apply { anchorView = view }

        /**
         * build only creates and configures the window and shows nothing, so the caller decides
         * when to show it against anchorView.
         */
        fun build(context: Context): CardPopupWindow = CardPopupWindow(context, anchorView).also {
            it.contentView = contentView
            it.width = width
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.isFocusable = focusable
            it.isOutsideTouchable = outsideTouchable
            // With a null background drawable, the window draws no frame of its own, and only the
            // content view's drawing shows.
            it.setBackgroundDrawable(null)
            if (animationStyle != -1) it.animationStyle = animationStyle
        }
    }
}
