/*
 * Builds a LinearLayout with nested-scrolling interfaces whose constructor sets up state but whose
 * parent callbacks do nothing. onStartNestedScroll returns false, so no nested scroll is accepted,
 * and the six scroll extent, offset and range methods report 0. Construction creates the spring
 * scroller and reads touch slop and fling velocity limits in initView, then reads the same two
 * styled attributes as MultiNestedScrollLayout. It then creates the helpers, enables nested
 * scrolling and picks the damping constant from the orientation. Inflation requires at least one
 * child.
 */
package com.vivo.springkit.nestedScroll;

import com.vivo.base.common.utils.VTouchLog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;

import com.vivo.springkit.R;

import overscroll.ReboundOverScroller;

/**
 * OVERScroll框架
 */
public class MultiNestedScrollLayoutDev extends LinearLayout implements NestedScrollingParent3, NestedScrollingChild {
    /**
     * Platform thresholds read in initView from ViewConfiguration, already scaled for the display
     * density.
     */
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    /** Whether the disallowIntercept is enable */
    private boolean disallowIntercept;
    /** Whether touch is allowed */
    private boolean touchEnable;
    /** Set the velocity of fling */
    private float velocityMultiplier = 1.0f;
    /** Limit the scrolling distance */
    private float dampCoeffZoom = 4.0f;
    private float dampCoeffPow = 2.0f;
    private float dampCoeffFix = 2.3f;

    private Context context;
    private NestedScrollingParentHelper parentHelper;
    private NestedScrollingChildHelper childHelper;

    private ReboundOverScroller springScroller;

    public MultiNestedScrollLayoutDev(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiNestedScrollLayoutDev(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context is stored before initView, which builds the scroller from it.
        this.context = context;
        initView();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout, defStyleAttr,
                0);
        // Any exception while reading attributes is logged under MultiNestedScrollLayout's name
        // and construction continues; absent attributes leave disallowIntercept and touchEnable at
        // false.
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
        } catch (Exception e) {
            VTouchLog.error(MultiNestedScrollLayout.class.getSimpleName(), "init StyledAttributes error: " + e);
        } finally {
            a.recycle();
        }

        // The helpers are created after initView and the attribute pass, so neither of those may
        // use them.
        this.parentHelper = new NestedScrollingParentHelper(this);
        this.childHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
        // Orientation comes from LinearLayout's attributes, applied by super: 2.3 for vertical and
        // 3.0 otherwise. A later orientation change does not update it.
        if (this.isVerticalOrientation()) {
            this.dampCoeffFix = 2.3f;
        } else {
            this.dampCoeffFix = 3.0f;
        }
    }

    private boolean isVerticalOrientation() {
        return getOrientation() == LinearLayout.VERTICAL;
    }

    private void initView() {
        this.springScroller = new ReboundOverScroller(this.context);
        setFocusable(true);
        // Descendants get focus first; the layout takes focus only if none of them does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // ViewGroups skip drawing by default; clearing the flag keeps draw passes running for this
        // layout.
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return 0;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return 0;
    }

    @Override
    public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
                               final int dyUnconsumed, final int type, final int[] consumed) {

    }

    @Override
    public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
                               final int dyUnconsumed, final int type) {

    }

    @Override
    public boolean onStartNestedScroll(final View child, final View target, final int axes, final int type) {
        // Returning false refuses every nested scroll, so the standard nested-scroll flow never
        // reaches the other parent callbacks.
        return false;
    }

    @Override
    public void onNestedScrollAccepted(final View child, final View target, final int axes, final int type) {

    }

    @Override
    public void onStopNestedScroll(final View target, final int type) {
    }

    @Override
    public void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed,
                                  final int type) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // An empty layout fails at inflation.
        if (this.getChildCount() == 0) {
            throw new IllegalArgumentException("MultiNestedScrollLayout must have at least one child!");
        }
    }

    public void setDisallowIntercept(final boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    public void setTouchEnable(final boolean touchEnable) {
        this.touchEnable = touchEnable;
    }
}
