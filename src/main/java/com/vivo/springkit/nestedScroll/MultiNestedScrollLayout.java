/*
 * Wraps a scrolling child in a LinearLayout that moves it past its edges with damping and springs
 * it back. It is a nested-scrolling parent for that child and a nested-scrolling child of its own
 * parent. During a drag, onNestedScroll feeds the child's unconsumed distance to dampScroll, which
 * sets the target's translation through transContent, and onNestedPreScroll takes scroll back
 * while the target is translated. On release, onStopNestedScroll starts the spring from the
 * current translation. On a fling, onPreFling starts a tracking fling that computeScroll follows
 * each frame to see the child reach an edge. moveDistance, overScrollTriggered and springScroller
 * are the shared state, and these paths rely on the target and scroller that onFinishInflate sets
 * up.
 */
package com.vivo.springkit.nestedScroll;

import com.vivo.base.common.utils.VTouchLog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.springkit.R;

import overscroll.ReboundOverScroller;

import scroll.NestedListener;
import scroll.ScrollUtils;

public class MultiNestedScrollLayout extends LinearLayout implements NestedScrollingParent3, NestedScrollingChild {
    protected final String TAG = "NestedScrollLayout";

    /**
     * Direction codes passed to overScroll and doSpringBack; computeScroll picks one from the sign
     * of the per-frame offset and the layout orientation.
     */
    private final int ORIENTATION_UP = 0;
    private final int ORIENTATION_DOWN = 1;
    private final int ORIENTATION_LEFT = 2;
    private final int ORIENTATION_RIGHT = 3;

    private final float INVALID_VALUE = -1f;
    private int[] tempArray = new int[2];

    /**
     * parameter for overscroller
     */
    protected ReboundOverScroller springScroller;
    /**
     * overScroll status
     */
    protected boolean overScrollTriggered = false;
    /**
     * Last scroller position seen by computeScroll. onPreFling resets it to 0 because each
     * tracking fling starts at 0, so the per-frame difference is the distance moved since the
     * previous frame.
     */
    private int lastScrollX;
    private int lastScrollY;
    /**
     * Maximum translation per edge in pixels: the screen height or width when that edge is
     * enabled, 0 when it is disabled. Set in onFinishInflate and by the edge setters; a 0 limit
     * makes dampScroll ignore movement toward that edge.
     */
    private int topOverScrollLimit;
    private int bottomOverScrollLimit;
    private int leftOverScrollLimit;
    private int rightOverScrollLimit;
    /**
     * support overScroll status of four drirection
     */
    protected boolean topOverScrollEnable = true;
    protected boolean bottomOverScrollEnable = true;
    protected boolean leftOverScrollEnable = true;
    protected boolean rightOverScrollEnable = true;

    /**
     * parameter for disallowIntercept
     */
    private float downX = 0f;
    private float downY = 0f;
    /**
     * Set after the third ACTION_MOVE of a gesture; from then on dispatchTouchEvent stops changing
     * the parent's intercept permission.
     */
    private boolean scrollDecided = false;
    private int moveCount = 0;

    /**
     * parameter for touchEvent
     */
    private boolean touchEnable = true;
    private boolean disallowIntercept = false;
    private View scrollTarget;
    private boolean isTouching = false;

    /**
     * current translation of the scroll target
     */
    protected float moveDistance;
    /**
     * set the velocity of fling
     */
    private float velocityMultiplier = 1.0f;

    /**
     * Limit the scrolling distance
     */
    private float dampCoeffZoom = 4.0f;
    /**
     * Together with dampCoeffZoom and dampCoeffFix this forms the divisor in dampScroll:
     * (moveDistance/limit)^pow * zoom + fix, so resistance grows as the translation nears the
     * limit.
     */
    private float dampCoeffPow = 2.0f;
    private float dampCoeffFix = 2.3f;

    /**
     * current child's index which is scrolling target
     */
    private int scrollChildIndex = -1;

    protected final int[] nestedScrollingOffset = new int[2];

    /**
     * parameter for nestedScrollingParent
     */
    private boolean isNestedScrollingParentEnable = false;

    protected final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    protected final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);

    public MultiNestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiNestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setNestedScrollingEnabled(true);

        // Only attributes present in the XML are visited; absent ones keep the field defaults
        // (touch enabled, intercept control off).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout, defStyleAttr,
                0);
        try {
            final int N = a.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.NestedScrollLayout_disallowintercept_enable) {
                    setDisallowIntercept(a.getBoolean(attr, false));
                } else if (attr == R.styleable.NestedScrollLayout_touch_enable) {
                    setTouchEnable(a.getBoolean(attr, true));
                }
            }
        } finally {
            a.recycle();
        }
        // Orientation is read once here, after LinearLayout has applied its own attributes; a
        // later setOrientation leaves dampCoeffFix unchanged, so use setDampCoeffFix for that.
        if (getOrientation() == LinearLayout.VERTICAL) {
            dampCoeffFix = 2.3f;
        } else {
            dampCoeffFix = 3.0f;
        }
    }

    /**
     * Jumps any running spring to its end; used when a new touch starts and when the view is
     * detached.
     */
    private void stopSpringBack() {
        if (null != springScroller && !springScroller.isFinished()) {
            springScroller.finishAll();
        }
    }

    /**
     * Called from overScroll when computeScroll detects an edge. It restarts the scroller on the
     * layout's axis with the current fling velocity, scaled by velocityMultiplier and negated,
     * then schedules a frame so computeScroll drives the translation. The offset argument is only
     * logged.
     */
    private void doSpringBack(int orientation, float offset) {
        VTouchLog.debug(TAG, "doSpringBack orientation=" + orientation + " , offset = " + offset);
        if (getOrientation() == LinearLayout.VERTICAL) {
            final int velocity = (int) (springScroller.getCurrVelocityY() * velocityMultiplier);
            VTouchLog.debug(TAG, "doSpringBack velocity=" + velocity);
            if (orientation == ORIENTATION_DOWN) {
                springScroller.scrollY(0, 0, -velocity);
            } else if (orientation == ORIENTATION_UP) {
                springScroller.scrollY(0, 0, -velocity);
            }
        } else if (getOrientation() == LinearLayout.HORIZONTAL) {
            final int velocity = (int) (springScroller.getCurrVelocityX() * velocityMultiplier);
            VTouchLog.debug(TAG, "doSpringBack velocity=" + velocity);
            if (orientation == ORIENTATION_RIGHT) {
                springScroller.scrollX(0, 0, -velocity);
            } else if (orientation == ORIENTATION_LEFT) {
                springScroller.scrollX(0, 0, -velocity);
            }
        }

        postInvalidateOnAnimation();
        springScroller.computeScrollOffset();
    }

    /**
     * Picks the first RecyclerView or NestedScrollView child, or index 0 when there is none, and
     * caches the index so later calls skip the search. With no children the index stays -1,
     * getChildAt returns null and the exception is thrown.
     */
    private void findScrollTarget() {
        if (scrollChildIndex == -1) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView || child instanceof NestedScrollView) {
                    scrollChildIndex = i;
                    break;
                }
                scrollChildIndex = 0;
            }
        }
        scrollTarget = getChildAt(scrollChildIndex);
        if (scrollTarget == null) {
            throw new RuntimeException("NestedScrollLayout must have at least one child!");
        }
    }

    private void ensureSpringScroller() {
        if (springScroller != null) {
            return;
        }
        springScroller = new ReboundOverScroller(getContext());
    }

    private void onChildScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * nested scrolling
     */
    private void onNestedScrollInternal(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int type, @Nullable int[] consumed) {
        VTouchLog.debug(TAG, "onNestedScroll, dxConsumed = " + dxConsumed +
                ", dyConsumed = " + dyConsumed + ", dxUnconsumed = " + dxUnconsumed + ", dyUnconsumed = " + dyUnconsumed);

        // Only the unconsumed distance on the layout's axis is used; dampScroll turns it into
        // translation.
        if (getOrientation() == LinearLayout.VERTICAL) {
            dampScroll(dyUnconsumed);
        } else {
            dampScroll(dxUnconsumed);
        }
        // The whole unconsumed distance is reported as consumed, even when dampScroll ignored it
        // because that edge's limit is 0, so the child has none of it left to pass further up.
        if (consumed != null) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                consumed[1] += dyUnconsumed;
            } else {
                consumed[0] += dxUnconsumed;
            }
        }
    }

    /**
     * The scroller's current position is used as the absolute translation, not as a delta.
     */
    private void onSpringScroll(float distance) {
        VTouchLog.debug(TAG, "onSpringScroll:" + distance);
        transContent(distance);
    }

    /**
     * Stops the spring and clears isTouching, so dispatchTouchEvent does this only on the first
     * move of a gesture.
     */
    private void resetOverScroll() {
        stopSpringBack();
        isTouching = false;
    }

    /**
     * Setting the flag switches computeScroll from edge detection to applying the spring position
     * each frame.
     */
    private void overScroll(int orientation, int offset) {
        VTouchLog.debug(TAG, "overScroll, orientation = " + orientation + ", offset = " + offset);
        overScrollTriggered = true;
        doSpringBack(orientation, offset);
    }

    /**
     * This is the single place the translation is applied. Positive distances are refused when
     * either left or top overscroll is disabled, and negative ones when either right or bottom is
     * disabled, whatever the orientation. Values beyond the larger of the two limits on the axis
     * are refused too. A refused call leaves moveDistance and the view unchanged.
     */
    private void transContent(float distance) {
        VTouchLog.debug(TAG, "transContent : distance = " + distance);

        if ((!leftOverScrollEnable || !topOverScrollEnable) && distance > 0) {
            return;
        }
        if ((!rightOverScrollEnable || !bottomOverScrollEnable) && distance < 0) {
            return;
        }
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (Math.abs(distance) > Math.max(topOverScrollLimit, bottomOverScrollLimit)) {
                return;
            }
        } else {
            if (Math.abs(distance) > Math.max(rightOverScrollLimit, leftOverScrollLimit)) {
                return;
            }
        }
        // moveDistance mirrors the view's translation; the other methods read it instead of
        // querying the view.
        moveDistance = distance;
        if (scrollTarget != null) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                scrollTarget.setTranslationY(moveDistance);
            } else {
                scrollTarget.setTranslationX(moveDistance);
            }
        }
    }

    /**
     * Thin wrappers over the child helper that forward nested scroll to this layout's own parent;
     * the overloads without a type pass TYPE_TOUCH.
     */
    public boolean dispatchNestedPreScrollCompat(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the scroller is active. When nothing is running it clears
        // overScrollTriggered, which ends both a spring-back and a tracking fling.
        if (null == springScroller || springScroller.isFinished()
                || !springScroller.computeScrollOffset()) {
            overScrollTriggered = false;
            return;
        }

        if (getOrientation() == LinearLayout.VERTICAL) {
            int currentY = springScroller.getCurrY();
            // Example: currY going 0, -40, -90 gives offsets -40 and then -50. A negative offset,
            // a non-negative translation and ScrollUtils reporting that the target cannot scroll
            // up together start the ORIENTATION_DOWN overscroll.
            int offset = currentY - lastScrollY;
            lastScrollY = currentY;
            VTouchLog.debug(TAG, "mIsOverScrollTriggered" + overScrollTriggered + ", "  + offset + ", "
                    + moveDistance + ", " + !ScrollUtils.canScrollUp(scrollTarget) + ", " + !ScrollUtils.canScrollDown(scrollTarget));
            if (!overScrollTriggered && offset < 0 && moveDistance >= 0 && !ScrollUtils.canScrollUp(scrollTarget)) {
                VTouchLog.debug(TAG, "ORIENTATION_DOWN overScroll");
                overScroll(ORIENTATION_DOWN, offset);
            } else if (!overScrollTriggered && offset > 0 && moveDistance <= 0 && !ScrollUtils.canScrollDown(scrollTarget)) {
                VTouchLog.debug(TAG, "ORIENTATION_UP overScroll");
                overScroll(ORIENTATION_UP, offset);
            } else if (overScrollTriggered) {
                onSpringScroll(currentY);
            }

        } else {
            int currentX = springScroller.getCurrX();
            int offset = currentX - lastScrollX;
            lastScrollX = currentX;
            if (!overScrollTriggered && offset < 0 && moveDistance >= 0 && !ScrollUtils.canScrollLeft(scrollTarget)) {
                VTouchLog.debug(TAG, "ORIENTATION_RIGHT overScroll");
                overScroll(ORIENTATION_RIGHT, offset);
            } else if (!overScrollTriggered && offset > 0 && moveDistance <= 0 && !ScrollUtils.canScrollRight(scrollTarget)) {
                VTouchLog.debug(TAG, "ORIENTATION_LEFT overScroll");
                overScroll(ORIENTATION_LEFT, offset);
            } else if (overScrollTriggered) {
                VTouchLog.debug(TAG, "currX=" + currentX);
                onSpringScroll(currentX);
            }
        }
        // Requests another frame so computeScroll keeps running.
        invalidate();
    }

    public boolean dispatchNestedScrollCompat(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                              @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedPreScrollCompat(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedScrollCompat(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With touch disabled every event is swallowed here and reported as handled, so no child
        // sees it.
        if (!touchEnable) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A new touch stops a running spring on its first move and leaves the translation
                // where the spring was.
                if (isTouching) {
                    resetOverScroll();
                }
                final float xDistance = ev.getRawX() - downX;
                final float yDistance = ev.getRawY() - downY;
                // Direction is judged from raw screen displacement since ACTION_DOWN, during the
                // first three moves only. The parent is asked not to intercept when the movement
                // lies mostly along this layout's axis; on a tie a horizontal layout keeps the
                // gesture and a vertical one releases it.
                if (!scrollDecided && disallowIntercept) {
                    ViewParent parent = getParent();
                    if (getOrientation() == LinearLayout.HORIZONTAL) {
                        if (Math.abs(xDistance) >= Math.abs(yDistance)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        if (Math.abs(xDistance) < Math.abs(yDistance)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                moveCount++;
                if (moveCount > 2) {
                    scrollDecided = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                moveCount = 0;
                scrollDecided = false;
                downX = ev.getRawX();
                downY = ev.getRawY();
                Log.d(TAG, "dispatchTouchEvent: ");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the parent's intercept lock at gesture end, so the next gesture starts
                // unblocked.
                if (disallowIntercept) {
                    ViewParent parent = getParent();
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean hasNestedScrollingParentCompat(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParentCompat(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, int[] consumed) {
        onNestedScrollInternal(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        onNestedScrollInternal(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, null);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        VTouchLog.debug(TAG, "onStartNestedScroll");
        // Accepts a nested scroll only when it includes this layout's axis; TYPE_NON_TOUCH
        // requests are accepted the same way.
        if (getOrientation() == LinearLayout.VERTICAL) {
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        } else {
            return (axes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        VTouchLog.debug(TAG, "onNestedScrollAccepted");
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Also starts a nested scroll toward this layout's own parent and records whether one
        // accepted, so onStopNestedScroll stops only what was started.
        isNestedScrollingParentEnable = startNestedScrollCompat(axes, type);
        VTouchLog.debug(TAG, "isNestedScrollingParentEnable = " + isNestedScrollingParentEnable);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        VTouchLog.debug(TAG, "onStopNestedScroll, mMoveDistance = " + moveDistance);
        parentHelper.onStopNestedScroll(target, type);
        if (isNestedScrollingParentEnable) {
            stopNestedScrollCompat(type);
        }
        // If the content is still translated, the spring starts from the current translation: a
        // moveDistance of -120 springs from -120, truncated to int. computeScroll then applies
        // each position because overScrollTriggered is already set.
        if (moveDistance != 0) {
            overScrollTriggered = true;
            if (getOrientation() == LinearLayout.VERTICAL) {
                springScroller.scrollY((int) moveDistance, 0, 0);
            } else {
                springScroller.scrollX((int) moveDistance, 0, 0);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        VTouchLog.debug(TAG, "onNestedPreScroll, dx = " + dx + ", dy = " + dy + ", mMoveDistance = " + moveDistance);

        // consumed must be non-null; its values are read here and in the log below.
        onPreScrollInternal(dx, dy, consumed);
        VTouchLog.debug(TAG, "consumed current: " + consumed[0] + ", " + consumed[1]);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends any spring so no animation keeps running after the view leaves the window.
        stopSpringBack();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The target and scroller must exist before touch or layout. The limits are computed once,
        // from the screen size and the enable flags as they stand at this point.
        findScrollTarget();
        ensureSpringScroller();
        int screenHeight = ScrollUtils.getScreenHeight(getContext());
        int screenWidth = ScrollUtils.getScreenWidth(getContext());
        topOverScrollLimit = topOverScrollEnable ? screenHeight : 0;
        bottomOverScrollLimit = bottomOverScrollEnable ? screenHeight : 0;
        rightOverScrollLimit = rightOverScrollEnable ? screenWidth : 0;
        leftOverScrollLimit = leftOverScrollEnable ? screenWidth : 0;
        View child = getChildAt(scrollChildIndex);
        if (child != null) {
            child.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onChildScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions only the scroll target, at the top-left padding plus its margins with its
        // measured size, instead of LinearLayout's stacking; the translation applies on top of
        // this. scrollTarget comes from onFinishInflate.
        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) scrollTarget.getLayoutParams());
        scrollTarget.layout(getPaddingLeft() + lp.leftMargin,
                getPaddingTop() + lp.topMargin,
                getPaddingLeft() + lp.leftMargin + scrollTarget.getMeasuredWidth(),
                getPaddingTop() + lp.topMargin + scrollTarget.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After LinearLayout measures, every child is measured again against the full parent specs
        // with no space counted as used, so each child may take the layout's whole size regardless
        // of its siblings.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            measureChildWithMargins(child,
                    widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        VTouchLog.debug(TAG, "onNestedFling, velocityX = " + velocityX + ", velocityY = " + velocityY + ", consumed = " + consumed);
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        VTouchLog.debug(TAG, "onNestedPreFling, velocityX = " + velocityX + ", velocityY = " + velocityY + ", moveDistance = " + moveDistance);
        // With no translation, a fling toward an edge whose overscroll is disabled returns false
        // without tracking, and the child flings alone.
        if (moveDistance == 0) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                if (!topOverScrollEnable && velocityY < 0) {
                    return false;
                }
                if (!bottomOverScrollEnable && velocityY > 0) {
                    return false;
                }
            } else {
                if (!leftOverScrollEnable && velocityX < 0) {
                    return false;
                }
                if (!rightOverScrollEnable && velocityX > 0) {
                    return false;
                }
            }
        }
        // During an overscroll the fling is consumed, so the child does not fling while the spring
        // runs.
        if (overScrollTriggered) {
            VTouchLog.debug(TAG, "PreFling forbidden, Is over scrolling!");
            return true;
        }

        // A fling whose sign matches the translation's is consumed too, e.g. velocityY 3000 with
        // moveDistance 50.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if ((velocityY > 0 && moveDistance > 0)
                    || (velocityY < 0
                    && moveDistance < 0)) {
                VTouchLog.debug(TAG, "PreFling forbidden!");
                return true;
            }
        } else {
            if ((velocityX > 0 && moveDistance > 0)
                    || (velocityX < 0
                    && moveDistance < 0)) {
                VTouchLog.debug(TAG, "PreFling forbidden!");
                return true;
            }
        }

        // Otherwise a tracking fling starts and false lets the child fling as well; computeScroll
        // watches the tracking fling to see the child reach an edge.
        onPreFling(velocityX, velocityY);
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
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
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    protected void onPreFling(float velocityX, float velocityY) {
        VTouchLog.debug(TAG, "onPreFling: ");
        // Starts the scroller at 0 with the fling velocity and an unbounded range on the layout's
        // axis, and zero on the other axis; the matching last position is reset to that start.
        if (getOrientation() == LinearLayout.VERTICAL) {
            lastScrollY = 0;
            springScroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            lastScrollX = 0;
            springScroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
        invalidate();
    }

    protected void onPreScrollInternal(int dx, int dy, int[] consumed) {
        VTouchLog.debug(TAG, "onPreScroll: " + dx + ", " + dy + ", " + consumed[0] + ", " + consumed[1] + ", " + moveDistance);
        // Gives back translation before the child scrolls. Scroll whose sign matches moveDistance
        // is consumed until the translation reaches 0. Example: moveDistance 40 and dy 15 consume
        // 15 and leave 25. With dy 50 only 40 is consumed and the translation resets to 0, leaving
        // 10 for the child. Likewise moveDistance -30 and dy -10 leave -20.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (dy > 0 && moveDistance > 0) {
                if (dy > moveDistance) {
                    consumed[1] += moveDistance;
                    transContent(0);
                } else {
                    consumed[1] += dy;
                    transContent(moveDistance - dy);
                }
            }

            if (dy < 0 && moveDistance < 0) {
                if (dy < moveDistance) {
                    consumed[1] += moveDistance;
                    transContent(0);
                } else {
                    consumed[1] += dy;
                    transContent(moveDistance - dy);
                }
            }
        } else {
            if (dx > 0 && moveDistance > 0) {
                if (dx > moveDistance) {
                    consumed[0] += moveDistance;
                    transContent(0);
                } else {
                    consumed[0] += dx;
                    transContent(moveDistance - dx);
                }
            }

            if (dx < 0 && moveDistance < 0) {
                if (dx < moveDistance) {
                    consumed[0] += moveDistance;
                    transContent(0);
                } else {
                    consumed[0] += dx;
                    transContent(moveDistance - dx);
                }
            }
        }
    }
    /**
     * Limit the distance to scroll
     */
    protected void dampScroll(float distance) {
        if (distance == 0) {
            return;
        }
        float move;
        if (getOrientation() == LinearLayout.VERTICAL) {
            // Positive distance uses the bottom or right limit and negative distance the top or
            // left one; a disabled edge has limit 0 and is ignored.
            move = distance > 0 ? bottomOverScrollLimit : topOverScrollLimit;
        } else {
            move = distance > 0 ? rightOverScrollLimit : leftOverScrollLimit;
        }
        if (move == 0) {
            return;
        }

        // Example with a limit of 2000 and distance 30. At moveDistance 0 the divisor is 2.3 and
        // the step is (int)(30/2.3)=13, so the translation becomes -13. At moveDistance -1000 the
        // ratio is -0.5, the divisor is 0.25*4+2.3=3.3 and the step is 9. The step is truncated to
        // whole pixels and applied with the opposite sign of distance.
        float moveDis = moveDistance / move;
        float moveDampCoefficient = (float) Math.pow(moveDis, dampCoeffPow) * dampCoeffZoom + dampCoeffFix;
        float scrollY = (int) (distance / moveDampCoefficient);
        transContent(moveDistance + scrollY * (-1));

    }

    /**
     * Sets whether to enable overScroll from the bottom
     */
    public void setBottomOverScrollEnable(boolean enable) {
        // Takes effect at once, since the limit is recomputed from the current screen height here
        // and not only in onFinishInflate.
        bottomOverScrollLimit = enable ? ScrollUtils.getScreenHeight(getContext()) : 0;
        bottomOverScrollEnable = enable;
    }

    public void setDampCoeffFix(float dampCoeffFix) {
        this.dampCoeffFix = dampCoeffFix;
    }

    public void setDampCoeffPow(float dampCoeffPow) {
        this.dampCoeffPow = dampCoeffPow;
    }

    public void setDampCoeffZoom(float dampCoeffZoom) {
        this.dampCoeffZoom = dampCoeffZoom;
    }

    public void setDisallowIntercept(boolean disallowIntercept) {
        VTouchLog.debug(TAG, "setDisallowIntercept, disallow = " + disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    public void setDisallowInterceptEnable(boolean enable) {
        VTouchLog.debug(TAG, "setDisalowInterceptEnable, enable = " + enable);
        // Sets the same field as setDisallowIntercept.
        this.disallowIntercept = enable;
    }

    /**
     * Sets whether to enable overScroll from the left
     */
    public void setLeftOverScrollEnable(boolean enable) {
        // Same pattern as the bottom setter, using the screen width.
        leftOverScrollLimit = enable ? ScrollUtils.getScreenWidth(getContext()) : 0;
        leftOverScrollEnable = enable;
    }

    public void setNestedListener(NestedListener listener) {}

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // View's constructor calls this for android:nestedScrollingEnabled, before the helper
        // exists; this class's constructor then enables nested scrolling anyway.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * Sets whether to enable overScroll from the right
     */
    public void setRightOverScrollEnable(boolean enable) {
        // Same pattern as the bottom setter, using the screen width.
        rightOverScrollLimit = enable ? ScrollUtils.getScreenWidth(getContext()) : 0;
        rightOverScrollEnable = enable;
    }

    /**
     * Sets whether to enable overScroll from the top
     */
    public void setTopOverScrollEnable(boolean enable) {
        // Same pattern as the bottom setter, using the screen height.
        topOverScrollLimit = enable ? ScrollUtils.getScreenHeight(getContext()) : 0;
        topOverScrollEnable = enable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setVelocityMultiplier(float velocityMultiplier) {
        // Scales the fling velocity that doSpringBack hands to the spring when an overscroll
        // starts.
        this.velocityMultiplier = velocityMultiplier;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return startNestedScrollCompat(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScrollCompat(ViewCompat.TYPE_TOUCH);
    }

    public boolean startNestedScrollCompat(int axes, int type) {
        // Used by onNestedScrollAccepted to chain this layout's own parent into the same nested
        // scroll.
        return childHelper.startNestedScroll(axes, type);
    }

    public void stopNestedScrollCompat(int type) {
        childHelper.stopNestedScroll(type);
    }
}
