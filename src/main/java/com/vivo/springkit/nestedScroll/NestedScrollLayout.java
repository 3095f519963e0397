/*
 * Lets one scrolling child be pulled past its edges with damping and then sprung back, acting as a
 * nested-scrolling parent along the LinearLayout's orientation. Unconsumed nested-scroll deltas go
 * through dampScroll into transContent, which stores the offset in moveDistance and applies it as
 * the child's translation, and pre-scroll deltas first pay that offset back. When the child
 * flings, onNestedPreFling starts a tracking fling on the ReboundOverScroller, and computeScroll
 * turns it into an overscroll once ScrollUtils reports the child cannot scroll further that way.
 * onStopNestedScroll springs any leftover offset back to zero, and computeScroll feeds the
 * spring's position into the translation each frame. onFinishInflate must run before any nested
 * scroll, because it picks the child, builds the scroller and sets the ranges.
 */
package com.vivo.springkit.nestedScroll;

import com.vivo.base.common.utils.VTouchLog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.springkit.R;

import scroll.NestedListener;
import scroll.ScrollUtils;

import androidx.core.view.NestedScrollingParentHelper;

import overscroll.ReboundOverScroller;

public class NestedScrollLayout extends LinearLayout {
    /**
     * Records the accepted nested-scroll axes; the subclass reads them back through
     * getNestedScrollAxes.
     */
    protected final NestedScrollingParentHelper nestedHelper;
    protected final String TAG = "NestedScrollLayout";
    /**
     * Direction codes passed from computeScroll to overScroll and springBack, where they choose
     * the branch and are logged.
     */
    private final int ORIENTATION_UP = 0;
    private final int ORIENTATION_DOWN = 1;
    private final int ORIENTATION_LEFT = 2;
    private final int ORIENTATION_RIGHT = 3;
    private final float UNSET_VALUE = -1;
    /**
     * Overscroll limit per edge in pixels, taken from ScrollUtils; a disabled edge has range 0,
     * which makes dampScroll ignore pulls toward it.
     */
    private int topRange;
    private int bottomRange;
    private int rightRange;
    private int leftRange;
    protected ReboundOverScroller overScroller;
    /**
     * True while the scroller, not the finger, drives the translation; computeScroll clears it
     * once the scroller is finished, and onNestedPreFling refuses to start a fling while it is
     * set.
     */
    protected boolean overScrolling = false;
    protected boolean topEnabled = true;
    protected boolean bottomEnabled = true;
    protected boolean leftEnabled = true;
    protected boolean rightEnabled = true;
    /**
     * Current translation of the scroll child on the main axis; 0 is rest, positive shifts it down
     * or right, negative up or left.
     */
    protected float moveDistance;
    private float dampScale;
    /**
     * Raw screen coordinates of ACTION_DOWN, so move deltas stay correct even though the child
     * itself is translated.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Scroller position seen at the previous computeScroll; startFling resets it to 0 so the first
     * change is measured from the fling's start.
     */
    private int lastScrollX;
    private int lastScrollY;
    /**
     * Set from the third move on, which freezes the parent-intercept decision for the rest of the
     * gesture.
     */
    private boolean gestureLocked = false;
    private int moveCount = 0;
    private boolean touchEnabled = true;
    private boolean disallowInterceptEnabled = false;
    /**
     * True from ACTION_DOWN until the first ACTION_MOVE, so the scroller is stopped only once per
     * gesture.
     */
    private boolean touching = false;
    /**
     * The one child that is laid out and translated; chosen by findScrollChild.
     */
    private View scrollChild;
    protected View nestedTarget;

    /**
     * Scales the fling velocity that springBack hands to the scroller.
     */
    private float velocityMultiplier = 1;
    /**
     * Coefficients of the damping formula in dampScroll; larger values mean less movement per
     * pixel of pull.
     */
    private float dampCoeffZoom = 4;
    private float dampCoeffPow = 2;
    private float dampCoeffFix = 1.6f;
    /**
     * Stays -1 until findScrollChild picks a child, after which the choice is cached.
     */
    private int scrollChildIndex = -1;
    /**
     * Scratch consumed array that NestedScrollLayout3 passes when forwarding its six-argument
     * onNestedScroll.
     */
    protected final int[] scrollConsumed = new int[2];
    private float dampCoeffFactorPow = 1.2f;

    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the two touch attributes, then sets dampCoeffFix from the orientation that the
     * LinearLayout constructor has already read from XML; a later setOrientation does not update
     * it.
     */
    public NestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nestedHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout, defStyleAttr, 0);
        try {
            int indexCount = obtainStyledAttributes.getIndexCount();
            // Only attributes actually given in XML are visited, so absent ones keep the field
            // defaults.
            for (int i = 0; i < indexCount; i++) {
                int attr = obtainStyledAttributes.getIndex(i);
                if (attr == R.styleable.NestedScrollLayout_disallowintercept_enable) {
                    setDisallowIntercept(obtainStyledAttributes.getBoolean(attr, false));
                } else if (attr == R.styleable.NestedScrollLayout_touch_enable) {
                    setTouchEnable(obtainStyledAttributes.getBoolean(attr, true));
                }
            }
        } finally {
            obtainStyledAttributes.recycle();
        }

        // Horizontal damping is stronger: at rest a 16 px pull moves the child (int)(16 / 3) = 5
        // px instead of (int)(16 / 1.6) = 10 px.
        if (getOrientation() == VERTICAL) {
            dampCoeffFix = 1.6f;
        } else {
            dampCoeffFix = 3f;
        }
    }

    /**
     * Cuts a running fling or spring short; called on the first move of a gesture and on detach.
     */
    private void stopScroller() {
        if (overScroller != null && !overScroller.isFinished()) {
            overScroller.finishAll();
        }
    }

    /**
     * Starts the bounce from position 0 using the scroller's current velocity on the main axis,
     * scaled by velocityMultiplier and negated; distance is only logged.
     */
    private void springBack(int orientation, float distance) {
        VTouchLog.debug(TAG, "doSpringBack orientation=" + orientation + " , offset = " + distance);
        if (getOrientation() == VERTICAL) {
            int velocity = (int) (overScroller.getCurrVelocityY() * velocityMultiplier);
            VTouchLog.debug(TAG, "doSpringBack velocity=" + velocity);

            if (orientation == ORIENTATION_DOWN) {
                overScroller.scrollY(0, 0, -velocity);
            } else if (orientation == ORIENTATION_UP) {
                overScroller.scrollY(0, 0, -velocity);
            }
        } else if (getOrientation() == HORIZONTAL) {
            int velocity = (int) (overScroller.getCurrVelocityX() * velocityMultiplier);
            VTouchLog.debug(TAG, "doSpringBack velocity=" + velocity);

            if (orientation == ORIENTATION_RIGHT) {
                overScroller.scrollX(0, 0, -velocity);
            } else if (orientation == ORIENTATION_LEFT) {
                overScroller.scrollX(0, 0, -velocity);
            }
        }
        // Schedules the next frame so computeScroll keeps pulling positions from the scroller.
        postInvalidateOnAnimation();
        overScroller.computeScrollOffset();
    }

    /**
     * Picks the first RecyclerView or NestedScrollView, otherwise index 0. With no children the
     * loop never runs, the index stays -1, getChildAt(-1) returns null and the exception is
     * thrown.
     */
    private void findScrollChild() {
        if (scrollChildIndex == -1) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof RecyclerView || childAt instanceof NestedScrollView) {
                    scrollChildIndex = i;
                    break;
                } else {
                    scrollChildIndex = 0;
                }
            }
        }

        scrollChild = getChildAt(scrollChildIndex);
        if (scrollChild == null) {
            throw new RuntimeException("NestedScrollLayout must have at least one child!");
        }
    }

    /**
     * Does nothing when the scroller already exists, so repeated inflation keeps the same
     * instance.
     */
    private void initOverScroller() {
        if (overScroller != null) {
            return;
        }

        overScroller = new ReboundOverScroller(getContext());

        overScroller.setAdjustCurve(false);
    }

    private void onChildScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * The scroller's position is used as the translation itself, not added as a delta.
     */
    private void onSpringScroll(float distance) {
        VTouchLog.debug(TAG, "onSpringScroll:" + distance);
        transContent(distance);
    }

    private void endTouch() {
        this.stopScroller();
        this.touching = false;
    }

    /**
     * Sets overScrolling before starting the bounce, so later frames in computeScroll feed the
     * position to onSpringScroll instead of detecting a new overscroll.
     */
    private void overScroll(int orientation, int distance) {
        VTouchLog.debug(TAG, "overScroll, orientation = " + orientation + ", offset = " + distance);
        overScrolling = true;
        springBack(orientation, distance);
    }

    /**
     * Single place where moveDistance and the child's translation change. Positive distances are
     * dropped while topEnabled or leftEnabled is false, and negative ones while rightEnabled or
     * bottomEnabled is false; a dropped call leaves both values unchanged.
     */
    private void transContent(float distance) {
        VTouchLog.debug(TAG, "transContent : distance = " + distance);

        if (!leftEnabled || !topEnabled) {
            if (distance > 0) {
                return;
            }
        }
        if (!rightEnabled || !bottomEnabled) {
            if (distance < 0) {
                return;
            }
        }
        float d;
        if (getOrientation() == VERTICAL) {
            // Distances larger in magnitude than the larger of the axis's two ranges are dropped,
            // so the offset cannot pass the configured limit.
            if (Math.abs(distance) > Math.max(topRange, bottomRange)) {
                return;
            }
            d = distance;
        } else {
            if (Math.abs(distance) > Math.max(rightRange, leftRange)) {
                return;
            }
            d = distance;
        }
        moveDistance = d;

        if (scrollChild != null) {
            if (getOrientation() == VERTICAL) {
                scrollChild.setTranslationY(moveDistance);
            } else {
                scrollChild.setTranslationX(moveDistance);
            }
        }
    }

    /**
     * Runs on every frame that the scroller is active. It turns the scroller's position into a
     * per-frame change; while not yet overscrolling, a change that moves into an edge the child
     * cannot scroll past, with the offset at rest or already on that side, starts the bounce, and
     * after that the position goes straight to the translation.
     */
    @Override
    public void computeScroll() {
        // Finished or missing scroller ends any overscroll state, so new flings are allowed again.
        if (overScroller == null || overScroller.isFinished() || !overScroller.computeScrollOffset()) {
            overScrolling = false;
            return;
        }

        int change;
        if (getOrientation() == VERTICAL) {
            int currY = overScroller.getCurrY();
            change = currY - lastScrollY;
            lastScrollY = currY;
            // Example: a fling toward the top gives change < 0; if the child is already at its top
            // and the offset is 0 or positive, the bounce starts.
            if (!overScrolling && change < 0 && moveDistance >= 0 && !ScrollUtils.canScrollUp(scrollChild)) {
                VTouchLog.debug(TAG, "ORIENTATION_DOWN overScroll");
                overScroll(ORIENTATION_DOWN, change);
            } else if (!overScrolling && change > 0 && moveDistance <= 0 && !ScrollUtils.canScrollDown(scrollChild)) {
                VTouchLog.debug(TAG, "ORIENTATION_UP overScroll");
                overScroll(ORIENTATION_UP, change);
            } else if (overScrolling) {
                onSpringScroll(currY);
            }
        } else {
            int currX = overScroller.getCurrX();
            change = currX - lastScrollX;
            lastScrollX = currX;
            if (!overScrolling && change < 0 && moveDistance >= 0 && !ScrollUtils.canScrollLeft(scrollChild)) {
                VTouchLog.debug(TAG, "ORIENTATION_RIGHT overScroll");
                overScroll(ORIENTATION_RIGHT, change);
            } else if (!overScrolling && change > 0 && moveDistance <= 0 && !ScrollUtils.canScrollRight(scrollChild)) {
                VTouchLog.debug(TAG, "ORIENTATION_LEFT overScroll");
                overScroll(ORIENTATION_LEFT, change);
            } else if (overScrolling) {
                VTouchLog.debug(TAG, "currX=" + currX);
                onSpringScroll(currX);
            }
        }
        // Keeps frames coming until the scroller reports it is finished.
        invalidate();
    }

    /**
     * Stops running animations when the finger moves, and optionally keeps the parent from
     * stealing drags along this layout's axis.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // With touch disabled the event is reported as handled and never reaches the children.
        if (!touchEnabled) {
            return true;
        }

        int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                moveCount = 0;
                gestureLocked = false;
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move stops any spring or fling so the finger takes over the child.
                if (this.touching) {
                    this.endTouch();
                }
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;

                // Decided per move until gestureLocked; the dominant axis of the total drag since
                // ACTION_DOWN picks whether the parent may intercept.
                if (!gestureLocked && disallowInterceptEnabled) {
                    ViewParent parent = getParent();
                    if (getOrientation() == HORIZONTAL) {
                        // 横向时，横向滑动阻止父view拦截事件，纵向滑动不阻止父view拦截事件
                        if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        // 纵向时，纵向滑动阻止父view拦截事件，横向滑动不阻止父view拦截事件
                        if (Math.abs(deltaX) < Math.abs(deltaY)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                ++moveCount;
                // After the third move the decision is kept for the rest of the gesture.
                if (moveCount > 2) {
                    gestureLocked = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 及时地恢复父view的默认拦截事件行为
                if (disallowInterceptEnabled) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Every event that gets past the touchEnabled check still goes on to the children.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Tracks a fling on the main axis only: the other axis is pinned to 0 and the main axis is
     * unbounded, so computeScroll sees the whole motion.
     */
    protected void startFling(float velocityX, float velocityY) {
        if (getOrientation() == VERTICAL) {
            lastScrollY = 0;
            overScroller.fling(0, 0, 0, (int) velocityY, 0, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            lastScrollX = 0;
            overScroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
                    0, 0);
        }
        invalidate();
    }

    public ReboundOverScroller getOverScroller() {
        return overScroller;
    }

    /**
     * Pays back the current offset before the child scrolls. Example: offset 30, deltaY 50: 30 is
     * consumed and the offset goes to 0; with deltaY 10, 10 is consumed and the offset goes to 20.
     * Deltas away from the offset are left to the child.
     */
    protected void consumePreScroll(int deltaX, int deltaY, int[] consumed) {
        if (getOrientation() == VERTICAL) {
            if (deltaY > 0 && moveDistance > 0) {
                if (deltaY > moveDistance) {
                    // Compound assignment truncates the float offset into the int consumed slot.
                    consumed[1] += moveDistance;
                    transContent(0);
                } else {
                    consumed[1] += deltaY;
                    transContent(moveDistance - deltaY);
                }
            }

            if (deltaY < 0 && moveDistance < 0) {
                if (deltaY < moveDistance) {
                    consumed[1] += moveDistance;
                    transContent(0);
                } else {
                    consumed[1] += deltaY;
                    transContent(moveDistance - deltaY);
                }
            }
        } else {
            if (deltaX > 0 && moveDistance > 0) {
                if (deltaX > moveDistance) {
                    consumed[0] += moveDistance;
                    transContent(0);
                } else {
                    consumed[0] += deltaX;
                    transContent(moveDistance - deltaX);
                }
            }

            if (deltaX < 0 && moveDistance < 0) {
                if (deltaX < moveDistance) {
                    consumed[0] += moveDistance;
                    transContent(0);
                } else {
                    consumed[0] += deltaX;
                    transContent(moveDistance - deltaX);
                }
            }
        }
    }

    /**
     * Turns an unconsumed delta into a smaller move that shrinks as the offset grows. Example with
     * range 100 and the default coefficients: at offset 0 a delta of 16 gives dampScale 1, divisor
     * 4*0 + 1.6*1 = 1.6, move (int)10. At offset -50 the divisor is 4*0.25 + 1.6*1.5^1.2 ≈ 3.6 and
     * the move is (int)4.44 = 4.
     */
    protected void dampScroll(float distanceY) {
        if (distanceY == 0) {
            return;
        }

        float range = 0;
        if (getOrientation() == VERTICAL) {
            // Positive deltas push toward the bottom or right edge, so that edge's range applies.
            range = distanceY > 0 ? bottomRange : topRange;
        } else {
            range = distanceY > 0 ? rightRange : leftRange;
        }

        // A disabled edge has range 0, so pulls toward it are ignored and no division by zero
        // occurs.
        if (range == 0) {
            return;
        }

        dampScale = (float) Math.pow(Math.abs((float) moveDistance) / range + 1, dampCoeffFactorPow);
        float v = (int) (distanceY / ((float) ((float) dampCoeffZoom * (float) Math.pow((float) moveDistance / (float) range, (float) dampCoeffPow) + (float) (dampCoeffFix * dampScale))));
        // Negated because a positive delta, scrolling toward the end, shows as a negative
        // translation.
        transContent(moveDistance + v * (-1));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scroller so it no longer drives frames after the view leaves the window.
        stopScroller();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findScrollChild();
        initOverScroller();

        int vDist = ScrollUtils.getVerticalOverScrollRange(getContext());
        int hDist = ScrollUtils.getHorizontalOverScrollRange(getContext());

        // Ranges follow the enable flags, so setters called before inflation finishes still take
        // effect here.
        topRange = topEnabled ? vDist : 0;
        bottomRange = bottomEnabled ? vDist : 0;
        rightRange = rightEnabled ? hDist : 0;
        leftRange = leftEnabled ? hDist : 0;

        View childAt = getChildAt(scrollChildIndex);

        if (childAt != null) {
            // Forwards the chosen child's scroll changes to onChildScrollChange.
            childAt.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                NestedScrollLayout.this.onChildScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lays out only scrollChild at padding plus margin with its measured size; other children
        // are not positioned here. Throws if the child's layout params are not MarginLayoutParams.
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.scrollChild.getLayoutParams();

        int left1 = marginLayoutParams.leftMargin;
        int top1 = marginLayoutParams.topMargin;
        int right1 = left1 + scrollChild.getMeasuredWidth();
        int bottom1 = top1 + scrollChild.getMeasuredHeight();

        this.scrollChild.layout(left1 + getPaddingLeft(), top1 + getPaddingTop(), right1 + getPaddingLeft(), bottom1 + getPaddingTop());
    }

    @Override
    protected void onMeasure(int width, int height) {
        // After LinearLayout's pass, each child is measured again with its margins against the
        // full parent specs, with no space counted as used.
        super.onMeasure(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            this.measureChildWithMargins(getChildAt(i), width, 0, height, 0);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    /**
     * Returns true to keep the child from flinging, and false to let it fling while this layout
     * tracks the fling.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        VTouchLog.debug(TAG, "onNestedPreFling, velocityX = " + velocityX +
                ", velocityY = " + velocityY + ", moveDistance = " + moveDistance);

        // At rest and flinging toward a disabled edge, the child flings alone with no tracking
        // fling.
        if (moveDistance == 0) {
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
        }

        // A running bounce or spring keeps control; the child's fling is consumed.
        if (overScrolling) {
            VTouchLog.debug(TAG, "PreFling forbidden, Is over scrolling!");
            return true;
        }

        if (getOrientation() == VERTICAL) {
            // While the child is offset, a fling of the same sign is consumed; the offset is then
            // settled by the spring started in onStopNestedScroll.
            if ((velocityY > 0 && moveDistance > 0) || (velocityY < 0 && moveDistance < 0)) {
                VTouchLog.debug(TAG, "PreFling forbidden!");
                return true;
            }
        } else {
            if ((velocityX > 0 && moveDistance > 0) || (velocityX < 0 && moveDistance < 0)) {
                VTouchLog.debug(TAG, "PreFling forbidden!");
                return true;
            }
        }

        // Tracks the fling in parallel so computeScroll can start a bounce when the child hits its
        // edge.
        startFling(velocityX, velocityY);
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int deltaX, int deltaY, int[] consumed) {
        consumePreScroll(deltaX, deltaY, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        VTouchLog.debug(TAG, "onNestedScroll, dyConsumed = " + dyConsumed + ", dyUnconsumed = " + dyUnconsumed);
        if (getOrientation() == VERTICAL) {
            dampScroll(dyUnconsumed);
        } else {
            dampScroll(dxUnconsumed);
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        VTouchLog.debug(TAG, "onNestedScrollAccepted");
        nestedHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestScrollAxes) {
        if (getOrientation() == VERTICAL) {
            return (nestScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        } else {
            return (nestScrollAxes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        VTouchLog.debug(TAG, "onStopNestedScroll, mMoveDistance = " + moveDistance);

        nestedHelper.onStopNestedScroll(target);

        if (moveDistance != 0) {
            overScrolling = true;
            if (getOrientation() == VERTICAL) {
                overScroller.springBackY((int) moveDistance, 0, 0);
            } else {
                overScroller.springBackX((int) moveDistance, 0, 0);
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * Recomputes the range at once, so a change after inflation applies to the next pull.
     */
    public void setBottomOverScrollEnable(boolean enabled) {
        bottomRange = enabled ? ScrollUtils.getVerticalOverScrollRange(getContext()) : 0;
        bottomEnabled = enabled;
    }

    /**
     * Coefficient setters take effect on the next dampScroll call.
     */
    public void setDampCoeffFactorPow(float damp) {
        dampCoeffFactorPow = damp;
    }

    public void setDampCoeffFix(float damp) {
        dampCoeffFix = damp;
    }

    public void setDampCoeffPow(float damp) {
        dampCoeffPow = damp;
    }

    public void setDampCoeffZoom(float damp) {
        dampCoeffZoom = damp;
    }

    /**
     * Same flag as setDisallowInterceptEnable; either call controls whether drags block parent
     * interception.
     */
    public void setDisallowIntercept(boolean disallow) {
        VTouchLog.debug(TAG, "setDisallowIntercept, disallow = " + disallow);
        disallowInterceptEnabled = disallow;
    }

    public void setDisallowInterceptEnable(boolean enabled) {
        VTouchLog.debug(TAG, "setDisalowInterceptEnable, enable = " + enabled);
        disallowInterceptEnabled = enabled;
    }

    public void setLeftOverScrollEnable(boolean enabled) {
        leftRange = enabled ? ScrollUtils.getHorizontalOverScrollRange(getContext()) : 0;
        leftEnabled = enabled;
    }

    public void setNestedListener(final NestedListener nestedListener) {
    }

    public void setRightOverScrollEnable(boolean enabled) {
        rightRange = enabled ? ScrollUtils.getHorizontalOverScrollRange(getContext()) : 0;
        rightEnabled = enabled;
    }

    public void setTopOverScrollEnable(boolean enabled) {
        topRange = enabled ? ScrollUtils.getVerticalOverScrollRange(getContext()) : 0;
        topEnabled = enabled;
    }

    /**
     * When false, dispatchTouchEvent swallows every event.
     */
    public void setTouchEnable(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * Used only when springBack starts a bounce.
     */
    public void setVelocityMultiplier(float multiplier) {
        velocityMultiplier = multiplier;
    }
}
