/*
 * Extends the damped nested-scroll parent to the typed NestedScrollingParent2 and
 * NestedScrollingParent3 callbacks, so children that dispatch with a scroll type get the same
 * offset damping, pre-scroll payback and spring-back. The inherited untyped callbacks are
 * overridden to forward into the typed ones with TYPE_TOUCH, so each event takes a single path.
 * The accepted target is kept in nestedTarget from accept until stop.
 */
package com.vivo.springkit.nestedScroll;

import com.vivo.base.common.utils.VTouchLog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;

public class NestedScrollLayout3 extends NestedScrollLayout implements NestedScrollingParent2, NestedScrollingParent3 {
    public NestedScrollLayout3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollLayout3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getNestedScrollAxes() {
        // Reads the axes that onNestedScrollAccepted stored in the shared helper.
        return nestedHelper.getNestedScrollAxes();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                  int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        VTouchLog.debug("NestedScrollLayout", "onNestedScroll type = " + type +
                ", dyConsumed = " + dyConsumed + ", dyUnconsumed = " + dyUnconsumed);
        // Only touch-type deltas are damped, so leftover fling deltas from the child never move
        // the offset.
        if (type == ViewCompat.TYPE_TOUCH) {

            if (getOrientation() == VERTICAL) {
                dampScroll(dyUnconsumed);
            } else {
                dampScroll(dxUnconsumed);
            }
        }
    }


    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                  int dyUnconsumed, int type) {
        // Forwards with TYPE_TOUCH whatever type arrived, so deltas from this overload are always
        // damped.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH, scrollConsumed);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        VTouchLog.debug("NestedScrollLayout", "onStartNestedScroll2");
        if (getOrientation() == VERTICAL) {
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        } else {
            return (axes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        // super here is the base class version, which also calls the helper's 3-argument
        // onNestedScrollAccepted, so both helper overloads run on every accept.
        super.onNestedScrollAccepted(child, target, axes);
        VTouchLog.debug("NestedScrollLayout", "onNestedScrollAccepted");
        nestedHelper.onNestedScrollAccepted(child, target, axes, type);
        // Kept until onStopNestedScroll clears it.
        nestedTarget = target;
    }

    /**
     * Runs for every stop type, so a stop after a fling also springs back any remaining offset.
     */
    @Override
    public void onStopNestedScroll(View target, int type) {
        VTouchLog.debug("NestedScrollLayout", "onStopNestedScroll, mMoveDistance = " + moveDistance);

        nestedHelper.onStopNestedScroll(target, type);

        if (moveDistance != 0) {
            overScrolling = true;
            if (getOrientation() == VERTICAL) {
                overScroller.springBackY((int) moveDistance, 0, 0);
            } else {
                overScroller.springBackX((int) moveDistance, 0, 0);
            }
            postInvalidateOnAnimation();
        }
        // Cleared after the spring starts, so nestedTarget is null whenever no nested scroll is
        // active.
        nestedTarget = null;
    }

    @Override
    public void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed, int type) {
        VTouchLog.debug("NestedScrollLayout", "onNestedPreScroll , type = " + type + ", dy = " + dy
                + ", mMoveDistance = " + moveDistance);
        // Pre-scroll payback runs for both touch and fling types.
        consumePreScroll(dx, dy, consumed);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    /**
     * Starts a tracking fling only from rest and with no bounce running; otherwise the fling is
     * consumed and the spring settles the offset.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        VTouchLog.debug("NestedScrollLayout", "onNestedPreFling, velocityX = " + velocityX +
                ", velocityY = " + velocityY + ", moveDistance = " + moveDistance);

        // Flinging at rest toward a disabled edge lets the child fling alone with no tracking
        // fling.
        if (moveDistance == 0 && !overScrolling) {
            if (getOrientation() == VERTICAL) {
                if (!topEnabled && velocityY < 0) {
                    return false;
                } else if (!bottomEnabled && velocityY > 0) {
                    return false;
                }
            } else {
                if (!leftEnabled && velocityX < 0) {
                    return false;
                } else if (!rightEnabled && velocityX > 0) {
                    return false;
                }
            }
            startFling(velocityX, velocityY);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The untyped callbacks below all forward to their typed versions with TYPE_TOUCH.
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return onStartNestedScroll(child, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }
}
