/*
 * Extends NestedScrollView so that an upward scroll check also asks the first visible descendant
 * with nested scrolling enabled, and this view reports it can scroll up while that child still
 * can. Nested flings from children are passed on to this view's own nested-scrolling parent. Both
 * fling callbacks then return true whatever that parent did.
 */
package com.vivo.resultpage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.vivo.base.common.utils.VTouchLog

class VNestedScrollView : NestedScrollView {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    // Depth-first search for the first visible descendant accepted by ViewCompat.M
    private fun findScrollableChild(parent: View): View? {
        if (parent is ViewGroup) {
            val childCount = parent.childCount
            // With no children the range 0..-1 is empty and the method falls through to null.
            for (i in 0..childCount - 1) {
                val child = parent.getChildAt(i)
                if (ViewCompat.isNestedScrollingEnabled(child) && child.visibility == View.VISIBLE) {
                    return child
                } else {
                    // Only children that were not accepted are searched, so an accepted child's
                    // own subtree is never entered.
                    val findScrollableChild = findScrollableChild(child)
                    if (findScrollableChild != null) {
                        return findScrollableChild
                    }
                }
            }
        }
        return null
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // Only negative directions, meaning upward, consult the child. Downward checks use the
        // base behaviour alone.
        if (direction < 0) {
            val findScrollableChild = findScrollableChild(this)
            VTouchLog.debug("VNestedScrollView", "canScrollVertically:$findScrollableChild,${findScrollableChild?.canScrollVertically(direction)}")
            if (findScrollableChild != null && findScrollableChild.canScrollVertically(direction)) {
                return true
            }
        }
        return super.canScrollVertically(direction)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        dispatchNestedFling(velocityX, velocityY, consumed)
        // Returning true tells the child the fling was consumed. Because super is not called, this
        // view does not fling its own content from it.
        return true
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        dispatchNestedPreFling(velocityX, velocityY)
        // Returning true here tells the child that a parent consumed the pre-fling, so the child
        // does not fling either.
        return true
    }

    companion object
}
