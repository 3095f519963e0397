/*
 * A ConstraintLayout that, after its normal layout pass, checks whether its visible children plus
 * their margins are wider than itself; if so, it shrinks the widest children and re-places every
 * visible child in a single row. getAllVisibilityChildWidth fills the shared visibleChildren list
 * and totalMarginWidth, which shrinkLargestChild then reads, so it has to run first in each pass.
 * Shrinking remeasures one child per step until the widths fit. The row is then placed from the
 * left edge, walking the children in reverse when the direction is right-to-left.
 */
package com.vivo.resultpage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.base.common.utils.VTouchLog
import kotlin.jvm.JvmOverloads

/**
 * @ Description 自适应，将所有宽度多出来的进行缩小
 */
class AutoFitLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The sum of the start and end margins of the visible children, rebuilt on every layout pass.
     */
    private var totalMarginWidth: Int = 0
    private var visibleChildren = mutableListOf<View>()

    private fun getAllVisibilityChildWidth():Int {
        var allChildWidth = 0
        totalMarginWidth = 0
        visibleChildren.clear()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt.visibility == VISIBLE) {
                val childParam = childAt.layoutParams as LayoutParams
                // This check uses the laid-out width, while shrinking and placement use
                // measuredWidth.
                allChildWidth += childAt.width + childParam.marginStart + childParam.marginEnd
                totalMarginWidth +=  childParam.marginStart + childParam.marginEnd
                visibleChildren.add(childAt)
            }

        }
        VTouchLog.debug(TAG, "all child width $allChildWidth,mAllMarginWidth:$totalMarginWidth")
        return allChildWidth
    }

    private fun isRtlLayout():Boolean{
        return layoutDirection == LAYOUT_DIRECTION_RTL
    }

    private fun layoutVisibleChildren() {
        // 是否是从右往左确实是从右往左布局
        val isRTL: Boolean = isRtlLayout()
        var start = 0
        var direction = 1
        if (isRTL) {
            // In RTL the children are walked from the last index, so the last child ends up
            // leftmost.
            start = childCount - 1
            direction = -1
        }
        var currentLeft = 0
        for (i in 0 until childCount) {
            val child = getChildAt(start +  direction * i)
            val param = child.layoutParams as LayoutParams
            if (child.visibility == View.VISIBLE) {
                // Top and bottom are kept from the ConstraintLayout pass. Left and right use
                // measuredWidth, so a shrunk child takes its new width.
                val l = currentLeft + param.leftMargin
                val t = child.top
                val r = currentLeft + param.leftMargin + child.measuredWidth
                val b = child.bottom
                child.layout(l, t, r, b)
                currentLeft += param.leftMargin + child.measuredWidth + param.rightMargin
            }
        }
    }

    private fun shrinkLargestChild() {
        // Example: a width of 300 with 20 of margins leaves 280. Children of 200 and 120 total
        // 320, so the excess is 40. Since 40 is under 100 (half of 200), the widest child becomes
        // 160, and the next call sees no excess.
        val availableWidth = measuredWidth - totalMarginWidth
        var totalChildrenWidth = 0
        for (child in visibleChildren) {
            totalChildrenWidth +=  child.measuredWidth
        }
        val excessVisibleChildrenWidth = totalChildrenWidth - availableWidth
        // Recursion stops once the children fit or none have width.
        if (excessVisibleChildrenWidth > 0 && totalChildrenWidth > 0) {
            if (visibleChildren.size > 1) {
                visibleChildren.sortWith(MeasuredWidthComparator())
            }
            val excessWidth = excessVisibleChildrenWidth
            // If the excess is under half the widest child, that child absorbs all of it;
            // otherwise the child is halved and the rest is left to the next call.
            val visibleChildrenWidth =
                if (excessWidth < visibleChildren[0].measuredWidth / 2) visibleChildren[0].measuredWidth - excessVisibleChildrenWidth else visibleChildren[0].measuredWidth / 2
            val widthMeasureSpec =
                MeasureSpec.makeMeasureSpec(visibleChildrenWidth, MeasureSpec.EXACTLY)
            val heightSpec =
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
            visibleChildren[0].measure(widthMeasureSpec, heightSpec)
            // Each call re-sorts and shrinks only the current widest child.
            shrinkLargestChild()
        }
    }

    // Sorts the widest child first
    private class MeasuredWidthComparator : Comparator<View> {
        override fun compare(o1: View, o2: View): Int {
            // The arguments are reversed, so the sort is descending by measuredWidth.
            return compareValues(o2.measuredWidth, o1.measuredWidth)
        }
    }

    private fun fitChildren() {
        shrinkLargestChild()
        layoutVisibleChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val allVisibilityChildWidth = getAllVisibilityChildWidth()
        VTouchLog.debug(TAG, "onLayout,measureWidth:$measuredWidth,allChildWidth:$allVisibilityChildWidth")
        // When the children fit, the ConstraintLayout positions are left as they are.
        if (allVisibilityChildWidth > measuredWidth) {
            fitChildren()
        }
    }

    companion object {
        private const val TAG = "AutoFitView"
    }
}
