/*
 * Wraps a scrolling content view in a LinearLayout so it can be dragged past its edges along the
 * layout's orientation, showing an optional refresh header before the content and an optional
 * load-more footer after it. As a nested-scrolling parent, it takes the distance the child leaves
 * unconsumed in onNestedScroll and damps it in calcDampedOffset. That distance becomes
 * translations of the content, header and footer, plus a signed status (negative for refresh,
 * positive for load more, zero at rest); onNestedPreScroll lets reverse drags retract what was
 * pulled out. On release, onStopNestedScroll springs the content back to zero or holds it at the
 * header or footer offset and fires refresh or loadMore, while flings run a ReboundOverScroller
 * that computeScroll turns into an edge bounce. Child roles, the scroller and the drag limits are
 * set up in onFinishInflate, and the other methods read those fields; remainders and flings are
 * also passed on to ancestors as a nested-scrolling child.
 */
package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParentHelper;

import com.vivo.springkit.R;

import app.callback.LoadMoreHeader;
import app.callback.RefreshHeader;
import app.callback.StateCallback;

import com.vivo.base.common.utils.VTouchLog;
import overscroll.ReboundOverScroller;
import scroll.ScrollUtils;

/**
 * 支持上下左右滑动刷新和加载
 */
@SuppressWarnings("WeakerAccess")
public class NestedScrollRefreshLoadMoreLayout extends LinearLayout {
    /**
     * Tag passed to every VTouchLog.debug call in this class.
     */
    private final String logTag = "NestedScrollRefreshLoadMoreLayout";
    /**
     * content view
     */
    private View contentView;
    /**
     * refresh header
     */
    private View refreshHeader;
    /**
     * load more footer
     */
    private View loadMoreFooter;
    /**
     * footer和header在垂直或者水平方向上的原始位置
     */
    private float loadMoreFooterPosition;
    /**
     * Resting top edge (vertical) or left edge (horizontal) of the header from layoutChildren,
     * compared exactly against getY() or getX() to tell whether the header still carries a
     * translation.
     */
    private float refreshHeaderPosition;
    /**
     * 阻尼滑动效果的基础上的基础弹性变量
     */
    private float elasticFactor;
    /**
     * overScroller
     */
    private ReboundOverScroller overScroller;
    /**
     * overScroll方向, -1表示无, 0:上下刷新, 2:左右刷新, 1:上下加载, 3:左右加载
     */
    private int overScrollOrientation = -1;
    /**
     * 加上阻尼后的滑动距离
     */
    private float moveDistance;
    /**
     * 最终移动距离限制, 取屏幕高度或宽度
     */
    private int refreshLimitStart;
    /**
     * Set in onFinishInflate to the screen height, or 0 when refreshUpEnabled is false;
     * calcDampedOffset treats 0 as "no damping", and the move methods use the larger limit to drop
     * offsets that are out of range.
     */
    private int refreshLimitEnd;
    /**
     * Screen height when refreshDownEnabled is true, otherwise 0; this is the damping limit for
     * positive vertical distances.
     */
    private int loadMoreLimitStart;
    /**
     * Screen width when refreshLeftEnabled is true, otherwise 0; this is the damping limit for
     * negative horizontal distances.
     */
    private int loadMoreLimitEnd;
    /**
     * content view(scroll object)绘制的高度或宽度(CHILD)
     */
    private int contentViewLength;
    /**
     * 上一次overScroller的位置
     */
    private int lastScrollX;
    /**
     * Scroller position seen on the previous computeScroll frame; startFling resets it to 0, so
     * the first frame's offset is measured from the fling start.
     */
    private int lastScrollY;

    /**
     * 是否开启Nestedscrolling机制,关联于该布局
     * 是则启动联动滑动
     */
    private boolean nestedScrollingEnabled = false;
    /**
     * Handles the parent side of nested scrolling for the child content view.
     */
    private final NestedScrollingParentHelper nestedScrollingParentHelper;
    /**
     * Handles the child side, forwarding pre-scrolls, scrolls and flings to this layout's own
     * ancestors; its enabled flag comes from the nestedScrollingEnabled attribute.
     */
    private final NestedScrollingChildHelper nestedScrollingChildHelper;
    /**
     * Filled by dispatchNestedScroll with how far this layout moved in the window, and added to
     * the unconsumed distance in onNestedScroll so the pull follows the finger even if an ancestor
     * shifts this view.
     */
    protected int[] parentOffsetInWindow = new int[2];
    /**
     * 是否处于越界回弹中
     * 默认否
     */
    private boolean overScrolling = false;

    /**
     * 触摸触发开关
     * 默认true
     */
    private boolean touchEnabled = true;
    /**
     * 非联动流程中可控制是否禁止父布局拦截触摸事件
     * 如：横向滑动 和 viewPager、Drawerlayout的侧滑
     */
    private boolean disallowInterceptEnabled = false;

    /**
     * 刷新，加载回调开关
     * 默认true
     */
    private boolean loadMoreCallbackEnabled = true;
    /**
     * 刷新header回调
     */
    RefreshAdapter refreshCallback = new RefreshAdapter() {

        // Each override forwards to the header only when canRefresh() holds, which also guarantees
        // refreshHeader is non-null, and, for all but pause, only when the status is in the phase
        // that callback belongs to.
        @Override
        public void release() {
            if (canRefresh()) {
                // release reaches the header only when the drag passed the maximum offset, i.e.
                // status is RELEASE_TO_REFRESH.
                if (refreshHeader instanceof StateCallback && StatusHelper.isReleaseToRefresh(status)) {
                    ((StateCallback) refreshHeader).release();
                }
            }
        }

        @Override
        public void refresh() {
            // onStopNestedScroll sets REFRESHING before calling this, which is why the status
            // check passes there.
            if (canRefresh() && StatusHelper.isRefreshing(status)) {
                if (refreshHeader instanceof RefreshHeader) {
                    ((RefreshHeader) refreshHeader).refresh();
                }
            }
        }

        @Override
        public void apply(int offset, boolean isOverflow, boolean isVisible, boolean isSettling) {
            // Progress updates are passed on only while status is negative, so a load-more drag
            // never drives the header.
            if (canRefresh() && refreshHeader instanceof StateCallback && StatusHelper.isRefreshStatus(status)) {
                ((StateCallback) refreshHeader).apply(offset, isOverflow, isVisible, isSettling);
            }
        }

        @Override
        public void start() {
            // start and stop are forwarded only in the default status; consumePreScroll sets
            // DEFAULT before calling start, and handleScrollDistance calls stop before leaving
            // DEFAULT, so that order is what makes both calls reach the header.
            if (canRefresh() && refreshHeader instanceof StateCallback && StatusHelper.isStatusDefault(status)) {
                ((StateCallback) refreshHeader).start();
            }
        }

        @Override
        public void stop() {
            if (canRefresh() && refreshHeader instanceof StateCallback && StatusHelper.isStatusDefault(status)) {
                ((StateCallback) refreshHeader).stop();
            }
        }

        @Override
        public void pause() {
            // pause is not gated by status; computeScroll sends it once the scroller is idle and
            // the header is back at its laid-out position.
            if (canRefresh() && refreshHeader instanceof StateCallback) {
                ((StateCallback) refreshHeader).pause();
            }
        }
    };
    LoadMoreAdapter loadMoreCallback = new LoadMoreAdapter() {

        // Mirrors refreshCallback for the footer: canLoadMore() guarantees loadMoreFooter is
        // non-null, and status checks use the positive load-more values.
        @Override
        public void release() {
            if (canLoadMore()) {
                if (loadMoreFooter instanceof StateCallback && StatusHelper.isReleaseToLoadMore(status)) {
                    ((StateCallback) loadMoreFooter).release();
                }
            }
        }

        @Override
        public void loadMore() {
            // Reached only after settleLoadMoreFooter or onStopNestedScroll have switched status
            // to LOADING_MORE.
            if (canLoadMore() && StatusHelper.isLoadingMore(status)) {
                if (loadMoreFooter instanceof LoadMoreHeader) {
                    ((LoadMoreHeader) loadMoreFooter).loadMore();
                }
            }
        }

        @Override
        public void apply(int offset, boolean isOverflow, boolean isVisible, boolean isSettling) {
            // Forwarded only while status is positive, so refresh drags never drive the footer.
            if (canLoadMore() && loadMoreFooter instanceof StateCallback && StatusHelper.isLoadMoreStatus(status)) {
                ((StateCallback) loadMoreFooter).apply(offset, isOverflow, isVisible, isSettling);
            }
        }

        @Override
        public void start() {
            if (canLoadMore() && loadMoreFooter instanceof StateCallback && StatusHelper.isStatusDefault(status)) {
                ((StateCallback) loadMoreFooter).start();
            }
        }

        @Override
        public void stop() {
            if (canLoadMore() && loadMoreFooter instanceof StateCallback && StatusHelper.isStatusDefault(status)) {
                ((StateCallback) loadMoreFooter).stop();
            }
        }

        @Override
        public void pause() {
            if (canLoadMore() && loadMoreFooter instanceof StateCallback) {
                ((StateCallback) loadMoreFooter).pause();

            }
        }
    };
    /**
     * Screen coordinates of ACTION_DOWN; move events subtract them to decide whether the gesture
     * runs along or across the layout's axis.
     */
    private float touchDownRawX = 0;
    private float touchDownRawY = 0;
    /**
     * Set after the third move event so the intercept decision in dispatchTouchEvent is made only
     * from the first few moves of a gesture.
     */
    private boolean directionLocked = false;
    /**
     * Counts move events since ACTION_DOWN; the count is compared with 2 to lock the direction.
     */
    private int moveEventCount = 0;
    /**
     * True from ACTION_DOWN until the first move, which is the point where the running scroller
     * gets stopped.
     */
    private boolean touchActive = false;
    /**
     * 回弹动画状态标识
     */
    private boolean settling = false;
    /**
     * True between the first move and ACTION_UP or ACTION_CANCEL; consumePreScroll forwards plain
     * pre-scrolls to ancestors only while it is set, so flings and animations after lift-off are
     * not passed up.
     */
    private boolean touchMoved = false;
    /**
     * Both enable flags are only stored; canRefresh and canLoadMore combine them with the presence
     * of a header or footer and the direction flags.
     */
    private boolean refreshEnabled = false;
    private boolean loadMoreEnabled = false;
    /**
     * The four direction flags gate translateContent, preFling and canRefresh/canLoadMore, and
     * onFinishInflate reads them once to set the drag limits.
     */
    private boolean refreshUpEnabled = true;
    private boolean refreshDownEnabled = true;
    private boolean refreshLeftEnabled = true;
    private boolean refreshRightEnabled = true;
    /**
     * Signed phase value from StatusHelper: 0 at rest, negative for the refresh side, positive for
     * the load-more side.
     */
    private int status = StatusHelper.STATUS_DEFAULT;
    private final long cancelRefreshDuration = 200;
    private long cancelRefreshLoadMoreDuration = 200;
    private final long resetHeaderDuration = 100;
    private long resetContentViewDuration = 100;
    /**
     * Header size along the layout axis, measured in layoutChildren.
     */
    private float refreshHeaderLength = 0;
    private float loadMoreFooterLength = 0;
    /**
     * Pull distance at which the header is pinned and a release triggers refresh; it is always
     * positive, because the constructor drops the sign and layoutChildren raises it to at least
     * the header length.
     */
    private float refreshHeaderMaxOffset = 0;
    /**
     * Always zero or negative: the constructor flips a positive attribute to negative, and
     * layoutChildren lowers it to at most minus the footer length, so a footer 120 px long gives
     * at most -120.
     */
    private float loadMoreFooterMaxOffset = 0;
    /**
     * Cleared on the first move and when the scroller finishes; while set, computeScroll moves
     * only the footer and does not translate the content.
     */
    private boolean overScrollPending;
    private final float initialDragFactor = -1;
    /**
     * Multiplies the fling's current velocity when startOverScroll launches the edge bounce.
     */
    private float velocityScale = 1;
    /**
     * apply 阻尼系数
     */
    private float dampingBase = 4.0f;
    /**
     * dampingExponent shapes how fast resistance grows with the existing pull, dampingFactor
     * scales the base divisor, and elasticExponent raises the (1 + pull ratio) term; the
     * constructor overwrites dampingFactor by orientation.
     */
    private float dampingExponent = 2.0f;
    private float dampingFactor = 1.6f;
    private float elasticExponent = 1.2f;

    /**
     * Inflation constructor; passes a default style attribute of 0 to the full constructor.
     */
    public NestedScrollRefreshLoadMoreLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes present in the XML are visited by the index loop, so any attribute left
        // out keeps its field initializer.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollRefreshLoadMoreLayout, defStyleAttr, 0);
        try {
            int N = a.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_nested_scrolling_enable) {
                    nestedScrollingEnabled = a.getBoolean(attr, false);
                } else if (attr == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_disallow_intercept_enable) {
                    setDisallowInterceptEnabled(a.getBoolean(attr, false));
                } else if (attr == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_touch_enable) {
                    setTouchEnabled(a.getBoolean(attr, true));
                } else if (attr == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_refresh_enabled) {
                    setRefreshEnabled(a.getBoolean(attr, false));
                } else if (attr == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_refresh_header_max_offset) {
                    // The header offset is stored as a magnitude, so -80dp and 80dp both give a
                    // positive offset equal to 80dp in pixels.
                    float maxOffset = a.getDimension(attr, 0);
                    if (maxOffset < 0) {
                        refreshHeaderMaxOffset = -maxOffset;
                    } else {
                        refreshHeaderMaxOffset = maxOffset;
                    }
                } else if (attr == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_load_more_enabled) {
                    setLoadMoreEnabled(a.getBoolean(attr, false));
                } else if (attr == R.styleable.NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_max_offset) {
                    // The footer offset is stored as zero or negative, the side it is pulled
                    // toward, so 80dp becomes minus 80dp in pixels.
                    float maxOffset = a.getDimension(attr, 0);
                    if (maxOffset > 0) {
                        loadMoreFooterMaxOffset = -maxOffset;
                    } else {
                        loadMoreFooterMaxOffset = maxOffset;
                    }
                }
            }
        } finally {
            a.recycle();
        }
        // Helpers are created after the attribute loop so the child helper can be given the
        // nestedScrollingEnabled value just read.
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // The view's own nested-scrolling flag is switched on so it can serve as a parent to its
        // content; whether it forwards to ancestors depends only on the child helper's flag.
        setNestedScrollingEnabled(true);
        nestedScrollingChildHelper.setNestedScrollingEnabled(nestedScrollingEnabled);
        // The orientation is read once here, from what the superclass constructor parsed, so
        // horizontal layouts get a stiffer divisor of 3 instead of 1.6.
        if (isVertical()) {
            dampingFactor = 1.6f;
        } else {
            dampingFactor = 3f;
        }
    }

    /**
     * 重要！抛初速度起始检查
     */
    private boolean preFling(float velocityX, float velocityY) {
        // Returning true consumes the fling, so the child does not fling; returning false lets the
        // child fling as well, and in most of those cases startFling also runs the scroller so
        // computeScroll can see it reach an edge.
        VTouchLog.debug(logTag, "onNestedPreFling, velocityX = " + velocityX + ", velocityY = " + velocityY +
                ", moveDistance = " + moveDistance);
        // At rest, a fling whose sign belongs to a disabled direction is left entirely to the
        // child and no scroller is started; vertically, a negative velocity is checked against
        // refreshUpEnabled and a positive one against refreshDownEnabled.
        if (moveDistance == 0) {
            if (isVertical()) {
                if (!refreshUpEnabled && velocityY < 0) {
                    return false;
                }
                if (!refreshDownEnabled && velocityY > 0) {
                    return false;
                }
            } else {
                if (!refreshRightEnabled && velocityX < 0) {
                    return false;
                }
                if (!refreshLeftEnabled && velocityX > 0) {
                    return false;
                }
            }
        }
        // During a bounce or release spring the fling is swallowed so it cannot fight the running
        // animation.
        if (overScrolling) {
            VTouchLog.debug(logTag, "PreFling forbidden, Is over scrolling!");
            return true;
        }
        if (isVertical()) {
            // When the content is pulled out and the fling has the same sign as the pull (for
            // example moveDistance 60 with velocityY 3000), the fling is consumed instead of
            // starting a tracking scroller.
            if ((velocityY > 0 && moveDistance > 0) || (velocityY < 0 && moveDistance < 0)) {
                VTouchLog.debug(logTag, "PreFling forbidden!");
                return true;
            }
        } else {
            if ((velocityX > 0 && moveDistance > 0) || (velocityX < 0 && moveDistance < 0)) {
                VTouchLog.debug(logTag, "PreFling forbidden!");
                return true;
            }
        }
        // Here the content is at rest or the fling heads away from the pull; the scroller runs
        // alongside the child's own fling.
        startFling(velocityX, velocityY);
        return false;
    }

    /**
     * 移动contentview
     * 1.还原
     * 2.常规滑动
     * 3.越界回弹
     */
    private void translateContent(float distanceOffset) {
        // Positive offsets are refused when either refreshLeftEnabled or refreshUpEnabled is off,
        // and negative ones when either refreshRightEnabled or refreshDownEnabled is off, whatever
        // the orientation.
        if ((!refreshLeftEnabled || !refreshUpEnabled) && distanceOffset > 0) {
            return;
        }
        if ((!refreshRightEnabled || !refreshDownEnabled) && distanceOffset < 0) {
            return;
        }
        // Offsets beyond the larger limit are dropped rather than clamped, so moveDistance keeps
        // its previous value; with a 2400 px screen height, a vertical offset of 2500 does
        // nothing.
        if (isVertical()) {
            if (Math.abs(distanceOffset) > Math.max(refreshLimitStart, refreshLimitEnd)) {
                return;
            }
        } else {
            if (Math.abs(distanceOffset) > Math.max(loadMoreLimitStart, loadMoreLimitEnd)) {
                return;
            }
        }
        VTouchLog.debug(logTag, "transContent:" + distanceOffset);
        // moveDistance is the single record of how far the content is pulled, and every other path
        // reads it, so it is updated even if contentView were null.
        this.moveDistance = distanceOffset;
        if (contentView != null) {
            if (isVertical()) {
                contentView.setTranslationY(moveDistance);
            } else {
                contentView.setTranslationX(moveDistance);
            }
        }
    }

    /**
     * Footer offsets are zero or negative; positive values, or a layout where load more is
     * unavailable, leave the footer untouched.
     */
    private void moveLoadMoreFooter(float distanceOffset) {
        if (!canLoadMore() || distanceOffset > 0) {
            return;
        }
        // Applies the same range check as translateContent, so the footer and content are dropped
        // for the same offsets.
        if (isVertical()) {
            if (Math.abs(distanceOffset) > Math.max(refreshLimitStart, refreshLimitEnd)) {
                return;
            }
        } else {
            if (Math.abs(distanceOffset) > Math.max(loadMoreLimitStart, loadMoreLimitEnd)) {
                return;
            }
        }
        //手势滑动拖动
        if (distanceOffset > loadMoreFooterMaxOffset) {
            // With a footer maximum of -120, an offset of -80 moves the footer to -80 and reports
            // it, while -150 pins it at -120 with isOverflow true.
            if (isVertical()) {
                loadMoreFooter.setTranslationY(distanceOffset);
            } else {
                loadMoreFooter.setTranslationX(distanceOffset);
            }
            if (loadMoreCallbackEnabled) {
                loadMoreCallback.apply((int) (distanceOffset), false,
                        false, !settling);
            }
        } else {
            //手指按住滑动达到最大距离, 固定显示
            if (isVertical()) {
                loadMoreFooter.setTranslationY(loadMoreFooterMaxOffset);
            } else {
                loadMoreFooter.setTranslationX(loadMoreFooterMaxOffset);
            }
            // Both branches report the value the footer was actually moved to, and the settling
            // flag is passed in inverted.
            if (loadMoreCallbackEnabled) {
                loadMoreCallback.apply((int) (loadMoreFooterMaxOffset), true,
                        false, !settling);
            }
        }
    }

    /**
     * 越界回弹时移动加载更多footer
     */
    private void settleLoadMoreFooter(float distanceOffset) {
        //未开启上拉返回
        if (!canLoadMore() || distanceOffset > 0) {
            return;
        }
        // Unlike moveLoadMoreFooter, this path runs from the bounce animation and is the one that
        // can start loading when the footer fully opens.
        if (isVertical()) {
            if (Math.abs(distanceOffset) > Math.max(refreshLimitStart, refreshLimitEnd)) {
                return;
            }
        } else {
            if (Math.abs(distanceOffset) > Math.max(loadMoreLimitStart, loadMoreLimitEnd)) {
                return;
            }
        }
        //手势滑动拖动
        if (distanceOffset > loadMoreFooterMaxOffset) {
            if (isVertical()) {
                loadMoreFooter.setTranslationY(distanceOffset);
            } else {
                loadMoreFooter.setTranslationX(distanceOffset);
            }
            if (loadMoreCallbackEnabled) {
                loadMoreCallback.apply((int) (distanceOffset), false,
                        false, !settling);
            }
        } else {
            //达到最大距离, 默认状态下开始加载
            if (isVertical()) {
                // The status check makes this fire only once per bounce: after the first frame at
                // the maximum, status is LOADING_MORE and later frames skip both the pin and the
                // callback, and a non-default status also leaves the footer where it was.
                if (StatusHelper.isStatusDefault(status)) {
                    loadMoreFooter.setTranslationY(loadMoreFooterMaxOffset);
                    setStatus(StatusHelper.STATUS_LOADING_MORE);
                    // callback here
                    if (loadMoreCallbackEnabled) {
                        loadMoreCallback.loadMore();
                    }
                }
            } else {
                if (StatusHelper.isStatusDefault(status)) {
                    loadMoreFooter.setTranslationX(loadMoreFooterMaxOffset);
                    setStatus(StatusHelper.STATUS_LOADING_MORE);
                    // callback here
                    if (loadMoreCallbackEnabled) {
                        loadMoreCallback.loadMore();
                    }
                }
            }
        }
    }

    /**
     * 移动刷新,常规
     */
    private void moveRefreshHeader(float distanceOffset) {
        // Header offsets are zero or positive; negative values, or a layout where refresh is
        // unavailable, leave the header untouched.
        if (!canRefresh() || distanceOffset < 0) {
            return;
        }
        if (isVertical()) {
            if (Math.abs(distanceOffset) > Math.max(refreshLimitStart, refreshLimitEnd)) {
                return;
            }
        } else {
            if (Math.abs(distanceOffset) > Math.max(loadMoreLimitStart, loadMoreLimitEnd)) {
                return;
            }
        }
        //手势滑动拖动
        if (distanceOffset < refreshHeaderMaxOffset) {
            if (isVertical()) {
                refreshHeader.setTranslationY(distanceOffset);
            } else {
                refreshHeader.setTranslationX(distanceOffset);
            }
            // Not gated by loadMoreCallbackEnabled, unlike the footer path; refreshCallback itself
            // only checks canRefresh and the status.
            refreshCallback.apply((int) (distanceOffset), false,
                    false, !settling);
        } else {
            //手指按住不松手,停在最大距离, 固定显示
            if (isVertical()) {
                refreshHeader.setTranslationY(refreshHeaderMaxOffset);
            } else {
                refreshHeader.setTranslationX(refreshHeaderMaxOffset);
            }
            refreshCallback.apply((int) (refreshHeaderMaxOffset), true,
                    false, !settling);
        }
    }

    /**
     * 越界回弹时移动刷新header
     */
    private void settleRefreshHeader(float distanceOffset) {
        //未开启下拉返回
        if (!canRefresh() || distanceOffset < 0) {
            // Header version of the settle path: it only moves and pins the header, without
            // reporting progress or changing status.
            return;
        }
        if (isVertical()) {
            if (Math.abs(distanceOffset) > Math.max(refreshLimitStart, refreshLimitEnd)) {
                return;
            }
        } else {
            if (Math.abs(distanceOffset) > Math.max(loadMoreLimitStart, loadMoreLimitEnd)) {
                return;
            }
        }
        //手势滑动拖动
        if (distanceOffset < refreshHeaderMaxOffset) {
            // For offsets under the maximum the header tracks the animation; larger ones hold it
            // at refreshHeaderMaxOffset.
            if (isVertical()) {
                refreshHeader.setTranslationY(distanceOffset);
            } else {
                refreshHeader.setTranslationX(distanceOffset);
            }
        } else {
            //停在最大距离, 固定显示
            if (isVertical()) {
                refreshHeader.setTranslationY(refreshHeaderMaxOffset);
            } else {
                refreshHeader.setTranslationX(refreshHeaderMaxOffset);
            }
        }
    }

    /**
     * 停止过度滑动回弹动画
     */
    private void stopScroller() {
        // finishAll is called only while an animation is running, so calling this when idle does
        // nothing.
        if (overScroller != null && !overScroller.isFinished()) {
            overScroller.finishAll();
        }
    }


    /**
     * 计算得算带阻尼的手指移动的距离
     */
    private float calcDampedOffset(float distance) {

        // Damps raw finger travel more the further the content is already pulled. With the
        // vertical defaults (base 4, exponent 2, factor 1.6, elastic 1.2) and a limit of 2000: at
        // moveDistance 0 the divisor is 4*0 + 1.6*1 = 1.6, so 16 px becomes 10. At moveDistance
        // 1000 the ratio is 0.5, the elastic factor is 1.5^1.2 ≈ 1.63, and the divisor is 4*0.25 +
        // 1.6*1.63 ≈ 3.6, so 16 px becomes 4.
        // Positive distances use refreshLimitEnd vertically but loadMoreLimitStart horizontally.
        // Each limit is the screen height or width, or 0 when onFinishInflate found that direction
        // disabled.
        float limit;
        // The limit is picked by the sign of the raw distance, and a zero limit returns the raw
        // distance unchanged, with no damping.
        if (isVertical()) {
            limit = distance > 0 ? refreshLimitEnd : refreshLimitStart;
        } else {
            limit = distance > 0 ? loadMoreLimitStart : loadMoreLimitEnd;
        }
        if (limit == 0) {
            return distance;
        }
        // Stored in a field as a side effect; the power makes resistance grow faster than linearly
        // with the pull, for example a half-limit pull gives 1.5^1.2, about 1.63.
        elasticFactor = (float) Math.pow(Math.abs(moveDistance) / limit + 1.0f, elasticExponent);
        float result = distance
                / ((dampingBase * (float) Math.pow((moveDistance) / limit, dampingExponent)) + (dampingFactor * elasticFactor));
        // The result is cut down to an int, so small steps can vanish: 1 px at rest gives 1/1.6 =
        // 0.625, which becomes 0, and the content does not move for that event.
        return (int) result;
    }

    /**
     * 初始化子view
     */
    private void initChildViews() {
        // Child roles are decided by position and type: 1 child is the content; with 2, a
        // RefreshHeader first means header then content, otherwise content then an optional
        // LoadMoreHeader footer; with 3, header, content, footer, with each end dropped to null if
        // it has the wrong type.
        final int count = getChildCount();
        // Inflating with zero children or more than three throws, so layouts must follow these
        // counts.
        if (count <= 0) {
            throw new RuntimeException("NestedScrollRefreshLoadMoreLayout至少包含1个子view!");
        }
        if (count > 3) {
            throw new RuntimeException("NestedScrollRefreshLoadMoreLayout最多支持3个子View!");
        }
        if (count == 1) {
            contentView = getChildAt(0);
        } else if (count == 2) {
            View view = getChildAt(0);
            if (view instanceof RefreshHeader) {
                refreshHeader = view;
                contentView = getChildAt(1);
            } else {
                contentView = view;
                View footer = getChildAt(1);
                if (footer instanceof LoadMoreHeader) {
                    loadMoreFooter = footer;
                } else {
                    loadMoreFooter = null;
                }
            }
        } else {
            refreshHeader = getChildAt(0);
            contentView = getChildAt(1);
            loadMoreFooter = getChildAt(2);
            if (!(refreshHeader instanceof RefreshHeader)) {
                refreshHeader = null;
            }
            if (!(loadMoreFooter instanceof LoadMoreHeader)) {
                loadMoreFooter = null;
            }
        }
        // The content must not implement any of the header or footer interfaces, so a second child
        // that is a LoadMoreHeader after a RefreshHeader also fails here.
        if (contentView == null || contentView instanceof StateCallback || contentView instanceof RefreshHeader || contentView instanceof LoadMoreHeader) {
            throw new RuntimeException("NestedScrollRefreshLoadMoreLayout必须包含一个可滑动view");
        }
        // A missing header or footer only logs; canRefresh and canLoadMore then stay false and
        // that side never opens.
        if (refreshHeader == null || !(refreshHeader instanceof RefreshHeader)) {
            VTouchLog.debug(logTag, "refresh header is null, refresh disabled!");
        }
        if (loadMoreFooter == null || !(loadMoreFooter instanceof LoadMoreHeader)) {
            VTouchLog.debug(logTag, "load more header is null, load more disabled!");
        }
        if (contentView != null) {
            // Registers a scroll-change listener on the content view, which replaces any listener
            // set on it earlier; the handler it calls has an empty body.
            contentView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    NestedScrollRefreshLoadMoreLayout.this.onContentScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    /**
     * init overScroller for rebound animation
     */
    private void initOverScroller() {
        // Safe to call more than once; the first scroller created is kept.
        if (overScroller != null) {
            return;
        }
        // Curve adjustment is switched off on the scroller, and every fling, spring and bounce in
        // this layout uses this one instance.
        overScroller = new ReboundOverScroller(getContext());
        overScroller.setAdjustCurve(false);
    }

    public boolean canLoadMore() {
        boolean flag = false;
        if (isVertical()) {
            // Vertically load more also needs refreshDownEnabled, and horizontally
            // refreshRightEnabled; the same flags set the drag limits in onFinishInflate.
            flag = loadMoreEnabled && loadMoreFooter != null && refreshDownEnabled;
        } else {
            flag = loadMoreEnabled && loadMoreFooter != null && refreshRightEnabled;
        }
        return flag;
    }

    public boolean canRefresh() {
        boolean flag = false;
        if (isVertical()) {
            // Refresh needs refreshUpEnabled vertically and refreshLeftEnabled horizontally,
            // besides the enable flag and a header of the right type.
            flag = refreshEnabled && refreshHeader != null && refreshUpEnabled;
        } else {
            flag = refreshEnabled && refreshHeader != null && refreshLeftEnabled;
        }
        return flag;
    }

    /**
     * @return whether the footer is at its normal position
     */
    private boolean isLoadMoreFooterAtRest() {
        // Exact float comparison of the current edge, which includes translation, with the
        // laid-out edge; any leftover translation, even a fraction, counts as not at rest.
        boolean flag = false;
        if (isVertical()) {
            flag = canLoadMore() && loadMoreFooter.getY() == loadMoreFooterPosition;
        } else {
            flag = canLoadMore() && loadMoreFooter.getX() == loadMoreFooterPosition;
        }
        return flag;
    }

    /**
     * @return whether the footer is offset by scrolling
     */
    private boolean isLoadMoreFooterOffset() {
        // Also true while settling is set, so release callbacks still go out while an animation is
        // returning the footer.
        boolean flag = false;
        if (isVertical()) {
            flag = canLoadMore() && (loadMoreFooter.getY() != loadMoreFooterPosition || settling);
        } else {
            flag = canLoadMore() && (loadMoreFooter.getX() != loadMoreFooterPosition || settling);
        }
        return flag;
    }

    /**
     * @return whether the header is at its normal position
     */
    private boolean isRefreshHeaderAtRest() {
        boolean flag = false;
        if (isVertical()) {
            flag = canRefresh() && refreshHeader.getY() == refreshHeaderPosition;
        } else {
            flag = canRefresh() && refreshHeader.getX() == refreshHeaderPosition;
        }
        return flag;
    }

    /**
     * @return whether the header is offset by scrolling
     */
    private boolean isRefreshHeaderOffset() {
        // Same as the footer check: a moved header or a running settle counts as offset, which
        // routes computeScroll frames and release callbacks to the header.
        boolean flag = false;
        if (isVertical()) {
            flag = canRefresh() && (refreshHeader.getY() != refreshHeaderPosition || settling);
        } else {
            flag = canRefresh() && (refreshHeader.getX() != refreshHeaderPosition || settling);
        }
        return flag;
    }

    /**
     * Follows LinearLayout's orientation, which picks the axis every method works on.
     */
    private boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    /**
     * Returns this so enable setters can be chained.
     */
    public NestedScrollRefreshLoadMoreLayout setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    public NestedScrollRefreshLoadMoreLayout setRefreshEnabled(boolean isEnabled) {
        this.refreshEnabled = isEnabled;
        return this;
    }

    public NestedScrollRefreshLoadMoreLayout setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
        return this;
    }

    /**
     * Runs on every draw; while the scroller is active it advances one frame and invalidates
     * again, otherwise it falls to the idle branch.
     */
    @Override
    public void computeScroll() {
        if (overScroller != null && !overScroller.isFinished() && overScroller.computeScrollOffset()) {
            if (isVertical()) {
                final int currY = overScroller.getCurrY();
                // During a fling, currY is the fling's own position, so the change since the last
                // frame gives the fling's direction.
                final int offsetY = currY - lastScrollY;
                lastScrollY = currY;
                // A fling moving toward the top (negative step) while the content is not pulled
                // toward the footer and can no longer scroll up starts a refresh-side bounce, code
                // 0; the mirrored test on the bottom starts code 1.
                if (!overScrolling && offsetY < 0 && moveDistance >= 0 && !ScrollUtils.canScrollUp(contentView)) {
                    startOverScroll(offsetY, 0);
                } else if (!overScrolling && offsetY > 0 && moveDistance <= 0
                        && !ScrollUtils.canScrollDown(contentView)) {
                    startOverScroll(offsetY, 1);
                } else if (overScrollPending) {
                    // prepare over scroll
                    if (isLoadMoreFooterOffset()) {
                        moveLoadMoreFooter(currY);
                    }
                } else if (overScrolling) {
                    //continue to over scrolling
                    if (isRefreshHeaderOffset()) {
                        moveRefreshHeader(currY);
                    } else if (isLoadMoreFooterOffset()) {
                        moveLoadMoreFooter(currY);
                    }
                    // settleContent also moves the content, and for bounce codes it may start
                    // loading; after a release spring the code is -1 from ACTION_DOWN, so only the
                    // content is translated here.
                    settleContent(currY);
                }
            } else {
                final int currX = overScroller.getCurrX();
                final int offsetX = currX - lastScrollX;
                lastScrollX = currX;
                if (!overScrolling && offsetX < 0 && moveDistance >= 0 && !ScrollUtils.canScrollLeft(contentView)) {
                    startOverScroll(offsetX, 2);
                } else if (!overScrolling && offsetX > 0 && moveDistance <= 0 && !ScrollUtils.canScrollRight(contentView)) {
                    startOverScroll(offsetX, 3);
                } else if (overScrolling) {
                    if (isRefreshHeaderOffset()) {
                        moveRefreshHeader(currX);
                    } else if (isLoadMoreFooterOffset()) {
                        moveLoadMoreFooter(currX);
                    }
                    settleContent(currX);
                }
            }
            // continue to invalidate
            invalidate();
        } else {
            // This branch also runs on every idle redraw, so the pause callbacks can be delivered
            // many times while the header or footer stays at rest.
            VTouchLog.debug(logTag, "computeScroll finish!");
            settling = false;
            overScrolling = false;
            overScrollPending = false;
            if (isRefreshHeaderAtRest()) {
                refreshCallback.pause();
            }
            if (isLoadMoreFooterAtRest() && loadMoreCallbackEnabled) {
                loadMoreCallback.pause();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With touch disabled every event is reported as handled here, so children receive
        // nothing.
        if (!touchEnabled) {
            //当触摸屏禁用情况下, 直接返回true, 其子view不再能够接收到触摸事件
            return true;
        }
        switch (e.getActionMasked()) {
            // Each new gesture resets direction locking and the bounce code; a non-default status
            // is cleared only when the content sits at rest, so a held-open refresh or load keeps
            // its status.
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                moveEventCount = 0;
                directionLocked = false;
                overScrollOrientation = -1;
                touchDownRawX = e.getRawX();
                touchDownRawY = e.getRawY();
                // For example, after a bounce that ended at 0 with status left at
                // RELEASE_TO_REFRESH, the next touch starts again from DEFAULT.
                if (moveDistance == 0 && !StatusHelper.isStatusDefault(status)) {
                    setStatus(StatusHelper.STATUS_DEFAULT);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 按下后的第一次移动, 停止回弹动画
                if (touchActive) {
                    // The first move stops any running fling, spring or bounce, so the finger
                    // takes over from the animation where it stands, and the bounce flags are
                    // cleared.
                    touchMoved = true;
                    overScrollPending = false;
                    overScrolling = false;
                    resetTouchState();
                }
                float diffX = e.getRawX() - touchDownRawX;
                float diffY = e.getRawY() - touchDownRawY;
                // 方向未锁定时, 根据滑动方向决定是否禁止父布局拦截触摸事件
                if (!directionLocked && disallowInterceptEnabled) {
                    // In a vertical layout the parent may not intercept while the drag is more
                    // vertical than horizontal; in a horizontal layout, while it is at least as
                    // horizontal as vertical.
                    ViewParent parent = getParent();
                    if (isVertical()) {
                        // 和滑动方向垂直的，都设置为允许，防止处理不了
                        parent.requestDisallowInterceptTouchEvent(Math.abs(diffX) < Math.abs(diffY));
                    } else {
                        // This is recomputed on each of the first three moves from the total
                        // travel since ACTION_DOWN, then fixed by directionLocked.
                        parent.requestDisallowInterceptTouchEvent(Math.abs(diffX) >= Math.abs(diffY));
                    }
                }
                // The pre-increment means the third move sets the lock.
                if (++moveEventCount > 2) {
                    directionLocked = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing touchMoved stops later pre-scrolls from being forwarded to ancestors
                // once the finger is up.
                touchMoved = false;
                //强制回复所有滑动父布局的touch事件
                if (disallowInterceptEnabled) {
                    ViewParent parent = getParent();
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // Both release calls are gated by loadMoreCallbackEnabled, and each adapter also
                // requires the matching release status, so only the side pulled past its maximum
                // is told.
                if (isRefreshHeaderOffset() && loadMoreCallbackEnabled) {
                    refreshCallback.release();
                }
                if (isLoadMoreFooterOffset() && loadMoreCallbackEnabled) {
                    loadMoreCallback.release();
                }
                break;
            default:
                break;
        }
        // Events always continue to the normal dispatch, so the content still receives every touch
        // while this layout tracks the gesture.
        return super.dispatchTouchEvent(e);
    }

    public long getCancelRefreshLoadMoreDuration() {
        return cancelRefreshLoadMoreDuration;
    }

    public float getLoadMoreFooterMaxOffset() {
        return loadMoreFooterMaxOffset;
    }

    public ReboundOverScroller getOverScroller() {
        return overScroller;
    }

    public float getRefreshHeaderMaxOffset() {
        return refreshHeaderMaxOffset;
    }

    public long getResetContentViewDuration() {
        return resetContentViewDuration;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the scroller on detach keeps computeScroll from driving translations for a view
        // no longer on screen.
        stopScroller();
    }

    @Override
    protected void onFinishInflate() {
        // Child roles must be known before the scroller and limits are set, and all three must
        // exist before layout and nested scrolling read them.
        super.onFinishInflate();
        initChildViews();
        initOverScroller();
        // Limits use the full screen size, not this view's size, and read the direction flags only
        // at this point.
        int screenHeight = ScrollUtils.getScreenHeight(getContext());
        int screenWidth = ScrollUtils.getScreenWidth(getContext());
        refreshLimitStart = refreshUpEnabled ? screenHeight : 0;
        refreshLimitEnd = refreshDownEnabled ? screenHeight : 0;
        loadMoreLimitStart = refreshRightEnabled ? screenWidth : 0;
        loadMoreLimitEnd = refreshLeftEnabled ? screenWidth : 0;
    }

    /**
     * 布局子view
     */
    private void layoutChildren() {
        // Replaces LinearLayout's stacking: each child is placed by hand relative to this view's
        // padding and its own margins.
        final int layoutWidth = getMeasuredWidth();
        final int layoutHeight = getMeasuredHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        if (refreshHeader != null) {
            if (isVertical()) {
                refreshHeaderLength = refreshHeader.getMeasuredHeight();
            } else {
                refreshHeaderLength = refreshHeader.getMeasuredWidth();
            }
            // A maximum smaller than the header is raised to the header length, so with a 150 px
            // header and an 80 px attribute, release triggers at 150.
            if (refreshHeaderMaxOffset < refreshHeaderLength) {
                refreshHeaderMaxOffset = refreshHeaderLength;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) refreshHeader.getLayoutParams();
            final int left;
            final int top;
            // The header is placed fully outside the padded area, just before its start, so a
            // positive translation equal to its length reveals it completely.
            if (isVertical()) {
                left = paddingLeft + layoutParams.leftMargin;
                top = (int) (paddingTop + layoutParams.topMargin - refreshHeaderLength);
            } else {
                left = (int) (paddingLeft + layoutParams.leftMargin - refreshHeaderLength);
                top = paddingTop + layoutParams.topMargin;
            }
            final int right = left + refreshHeader.getMeasuredWidth();
            final int bottom = top + refreshHeader.getMeasuredHeight();
            // Stores the edge on the layout axis for the rest check in isRefreshHeaderAtRest.
            refreshHeaderPosition = isVertical() ? top : left;
            refreshHeader.layout(left, top, right, bottom);
        }

        if (contentView != null) {
            if (isVertical()) {
                contentViewLength = contentView.getMeasuredHeight();
            } else {
                contentViewLength = contentView.getMeasuredWidth();
            }
            VTouchLog.debug(logTag, "mContentViewLength: " + contentViewLength);
            // The content sits at the padded origin, with no offset from the header, since the
            // header lies outside the visible area.
            MarginLayoutParams layoutParams = (MarginLayoutParams) contentView.getLayoutParams();
            final int left = paddingLeft + layoutParams.leftMargin;
            final int top = paddingTop + layoutParams.topMargin;
            final int right = left + contentView.getMeasuredWidth();
            final int bottom = top + contentView.getMeasuredHeight();
            contentView.layout(left, top, right, bottom);
        }

        if (loadMoreFooter != null) {
            if (isVertical()) {
                loadMoreFooterLength = loadMoreFooter.getMeasuredHeight();
            } else {
                loadMoreFooterLength = loadMoreFooter.getMeasuredWidth();
            }
            // Keeps the footer maximum at or beyond its full length; -80 with a 120 px footer
            // becomes -120.
            if (loadMoreFooterMaxOffset > -loadMoreFooterLength) {
                loadMoreFooterMaxOffset = -loadMoreFooterLength;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) loadMoreFooter.getLayoutParams();
            final int left;
            final int top;
            final int right;
            // Despite their names, top holds the footer's far edge and bottom its near edge, which
            // is why layout below receives them swapped; for a 2000 px tall view with no padding
            // and a 120 px footer the footer occupies 2000 to 2120.
            if (isVertical()) {
                top = (int) (layoutHeight - paddingBottom - layoutParams.bottomMargin + loadMoreFooterLength);
                right = layoutWidth - paddingRight - layoutParams.rightMargin;
            } else {
                top = layoutHeight - paddingBottom - layoutParams.bottomMargin;
                right = (int) (layoutWidth - paddingRight - layoutParams.rightMargin + loadMoreFooterLength);
            }
            // The footer is right-aligned vertically and bottom-aligned horizontally, always lying
            // just past the padded end along the layout axis.
            left = right - loadMoreFooter.getMeasuredWidth();
            final int bottom = top - loadMoreFooter.getMeasuredHeight();
            // In the example above this stores 2000, the footer's real top edge, used by the
            // vertical rest check.
            loadMoreFooterPosition = isVertical() ? bottom : left;
            loadMoreFooter.layout(left, bottom, right, top);
        }
    }

    /**
     * The changed flag and bounds are not used; layoutChildren lays out from measured sizes on
     * every pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
        VTouchLog.debug(logTag, "header length: " + refreshHeaderLength + ", header max offset: " + refreshHeaderMaxOffset
                + " --- footer length: " + loadMoreFooterLength + ", footer max offset: " + loadMoreFooterMaxOffset);
    }

    /**
     * The superclass sets this view's own size first, then every child is measured again against
     * the full specs with no space used by siblings, so the content can fill the view while the
     * header and footer keep their own sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * This layout does not act on post-scroll flings; it only forwards them to ancestors.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    /**
     * If preFling consumes the fling, the short-circuit means ancestors are not offered it.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return preFling(velocityX, velocityY) || nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Runs before the child scrolls, so a reverse drag shrinks the pull before the child moves its
     * own content.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        VTouchLog.debug(logTag, "onNestedPreScroll: " + dx + ", " + dy + ", moveDistance: " + moveDistance);
        consumePreScroll(dx, dy, consumed);
    }

    /**
     * 在子view滑动前, 先用滑动距离收回已拉出的header/footer, 其余交给父布局
     */
    private void consumePreScroll(int dx, int dy, int[] consumed) {
        // Retraction uses raw finger distance with no damping, so pulling out is resisted but
        // pushing back is one to one.
        if (isVertical()) {
            // try to scroll up
            if (dy > 0 && moveDistance > 0) {
                // With moveDistance 30 and dy 50 the pull is fully closed: 30 is consumed here and
                // the remaining 20 is offered to ancestors.
                if (dy > moveDistance) {
                    consumed[1] += moveDistance;
                    if (canRefresh()) {
                        moveRefreshHeader(0);
                        setStatus(StatusHelper.STATUS_DEFAULT);
                        refreshCallback.start();
                    }
                    // The remainder is computed and dispatched before translateContent(0) resets
                    // moveDistance; doing it after would offer ancestors the full dy.
                    dispatchPreScrollToParent(dx, dy - (int) moveDistance, consumed);
                    translateContent(0);
                } else {
                    // With moveDistance 100, dy 30 and a maximum of 150, the header moves to 70,
                    // status becomes SWIPING_TO_REFRESH, and all 30 is consumed.
                    consumed[1] += dy;
                    if (canRefresh()) {
                        // Header position and status are computed from the old moveDistance, which
                        // is why translateContent comes after them.
                        moveRefreshHeader(moveDistance - dy);
                        if (moveDistance - dy > refreshHeaderMaxOffset) {
                            setStatus(StatusHelper.STATUS_RELEASE_TO_REFRESH);
                        } else if (moveDistance - dy > 0) {
                            setStatus(StatusHelper.STATUS_SWIPING_TO_REFRESH);
                        } else {
                            setStatus(StatusHelper.STATUS_DEFAULT);
                            refreshCallback.start();
                        }
                    }
                    translateContent(moveDistance - dy);
                    dispatchPreScrollToParent(dx, 0, consumed);
                }
                return;
            }
            // try to scroll down
            if (dy < 0 && moveDistance < 0) {
                // Load-more mirror: the pull is negative, so the check is dy < moveDistance; for
                // moveDistance -30 and dy -50, -30 is consumed and -20 is passed on.
                if (dy < moveDistance) {
                    consumed[1] += moveDistance;
                    if (canLoadMore()) {
                        moveLoadMoreFooter(0);
                        setStatus(StatusHelper.STATUS_DEFAULT);
                        if (loadMoreCallbackEnabled) {
                            loadMoreCallback.start();
                        }
                    }
                    // As on the refresh side, this must run before translateContent(0) changes
                    // moveDistance.
                    dispatchPreScrollToParent(dx, dy - (int) moveDistance, consumed);
                    translateContent(0);
                } else {
                    consumed[1] += dy;
                    if (canLoadMore()) {
                        moveLoadMoreFooter(moveDistance - dy);
                        // A pull still beyond the negative maximum stays release-to-load, one
                        // still below zero is swiping, and reaching zero restores the default
                        // status.
                        if (moveDistance - dy < loadMoreFooterMaxOffset) {
                            setStatus(StatusHelper.STATUS_RELEASE_TO_LOAD_MORE);
                        } else if (moveDistance - dy < 0) {
                            setStatus(StatusHelper.STATUS_SWIPING_TO_LOAD_MORE);
                        } else {
                            setStatus(StatusHelper.STATUS_DEFAULT);
                            if (loadMoreCallbackEnabled) {
                                loadMoreCallback.start();
                            }
                        }
                    }
                    translateContent(moveDistance - dy);
                    dispatchPreScrollToParent(dx, 0, consumed);
                }
                return;
            }
            // With nothing pulled out, only forward scrolls during an active touch are offered to
            // ancestors, and the caller's consumed array is passed straight through.
            if (nestedScrollingEnabled && touchMoved && (dy > 0)) {
                // 剩余滑动交给父布局
                nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, null);
            }
        } else {// 以下为水平方向
            // try to scroll left
            if (dx > 0 && moveDistance > 0) {
                // Horizontal version of the refresh retraction, working on dx and consumed[0].
                if (dx > moveDistance) {
                    consumed[0] += moveDistance;
                    if (canRefresh()) {
                        moveRefreshHeader(0);
                        setStatus(StatusHelper.STATUS_DEFAULT);
                        refreshCallback.start();
                    }
                    // Remaining dx is dispatched while moveDistance still holds the old pull.
                    dispatchPreScrollToParent(dx - (int) moveDistance, dy, consumed);
                    translateContent(0);
                } else {
                    consumed[0] += dx;
                    if (canRefresh()) {
                        moveRefreshHeader(moveDistance - dx);
                        if (moveDistance - dx > refreshHeaderMaxOffset) {
                            setStatus(StatusHelper.STATUS_RELEASE_TO_REFRESH);
                        } else if (moveDistance - dx > 0) {
                            setStatus(StatusHelper.STATUS_SWIPING_TO_REFRESH);
                        } else {
                            setStatus(StatusHelper.STATUS_DEFAULT);
                            refreshCallback.start();
                        }
                    }
                    translateContent(moveDistance - dx);
                    dispatchPreScrollToParent(0, dy, consumed);
                }
                return;
            }
            // try to scroll right
            if (dx < 0 && moveDistance < 0) {
                // Horizontal load-more retraction; the pull and dx are both negative here.
                if (dx < moveDistance) {
                    consumed[0] += moveDistance;
                    if (canLoadMore()) {
                        moveLoadMoreFooter(0);
                        setStatus(StatusHelper.STATUS_DEFAULT);
                        if (loadMoreCallbackEnabled) {
                            loadMoreCallback.start();
                        }
                    }
                    dispatchPreScrollToParent(dx - (int) moveDistance, dy, consumed);
                    translateContent(0);
                } else {
                    consumed[0] += dx;
                    if (canLoadMore()) {
                        moveLoadMoreFooter(moveDistance - dx);
                        if (moveDistance - dx < loadMoreFooterMaxOffset) {
                            setStatus(StatusHelper.STATUS_RELEASE_TO_LOAD_MORE);
                        } else if (moveDistance - dx < 0) {
                            setStatus(StatusHelper.STATUS_SWIPING_TO_LOAD_MORE);
                        } else {
                            setStatus(StatusHelper.STATUS_DEFAULT);
                            if (loadMoreCallbackEnabled) {
                                loadMoreCallback.start();
                            }
                        }
                    }
                    translateContent(moveDistance - dx);
                    dispatchPreScrollToParent(0, dy, consumed);
                }
                return;
            }
            // As vertically, only positive dx during a touch is offered to ancestors when nothing
            // is pulled out.
            if (nestedScrollingEnabled && touchMoved && (dx > 0)) {
                // 剩余滑动交给父布局
                nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, null);
            }
        }
    }

    /**
     * Ancestors write into a fresh array so their consumption is added to what this layout already
     * recorded, not written over it.
     */
    private void dispatchPreScrollToParent(int dx, int dy, int[] consumed) {
        final int[] parentConsumed = new int[2];
        nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, parentConsumed, null);
        consumed[0] += parentConsumed[0];
        consumed[1] += parentConsumed[1];
    }

    /**
     * Receives what the child could not scroll; ancestors are offered it first, then it becomes
     * the pull distance.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        VTouchLog.debug(logTag, "onNestedScroll, Consumed = " + dxConsumed + ", " + dyConsumed + ", Unconsumed = " +
                dxUnconsumed + ", " + dyUnconsumed + ", moveDistance: " + moveDistance);
        final boolean scrolled = nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffsetInWindow);
        VTouchLog.debug(logTag, "scrolled: " + scrolled + ", mParentOffsetInWindow: "
                + parentOffsetInWindow[0] + ", " + parentOffsetInWindow[1]);
        // If no ancestor took part, the parent is asked not to intercept, so the rest of the
        // gesture stays with this layout.
        if (!scrolled) {
            final ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Only the distance on the layout's own axis is used; the cross axis is ignored.
        if (isVertical()) {
            handleScrollDistance(dyUnconsumed + parentOffsetInWindow[1]);
        } else {
            handleScrollDistance(dxUnconsumed + parentOffsetInWindow[0]);
        }
    }

    /**
     * 根据子view未消耗的滑动距离更新状态, 移动header/footer和content
     */
    private void handleScrollDistance(float distanceOffset) {
        // A zero step would leave everything unchanged, so it is skipped before damping changes
        // elasticFactor.
        if (distanceOffset == 0) {
            return;
        }
        // compute logical distanceOffset, return new logical distanceOffset
        float distance = moveDistance + calcDampedOffset(distanceOffset) * (-1.0f);
        // 默认状态下开始拉出时触发
        if (StatusHelper.isStatusDefault(status)) {
            // A pull starting from rest picks its side from the sign of the new distance; if
            // neither side is available, status stays default and only the content moves, giving a
            // plain elastic pull.
            if (canRefresh() && distance > 0) {
                VTouchLog.debug(logTag, "distance > 0 onScroll mStatus:" + status + ", case of isStatusDefault will call mRefreshCallback.onPrepare()");
                refreshCallback.stop();
                setStatus(StatusHelper.STATUS_SWIPING_TO_REFRESH);
            } else if (canLoadMore() && distance < 0) {
                VTouchLog.debug(logTag, "distance < 0 onScroll mStatus:" + status + ", case of isStatusDefault will call mLoadMoreCallback.onPrepare()");
                // stop() is called while status is still default, as on the refresh side.
                if (loadMoreCallbackEnabled) {
                    loadMoreCallback.stop();
                }
                setStatus(StatusHelper.STATUS_SWIPING_TO_LOAD_MORE);
            }
        }

        // With moveDistance 0 and an unconsumed vertical step of -16 on a 2000 px screen, damping
        // gives -10, so distance is 10: status becomes SWIPING_TO_REFRESH and the header and
        // content move to 10.
        if (canRefresh() && StatusHelper.isRefreshStatus(status)) {
            // Once RELEASE_TO_REFRESH is reached, this path never lowers the status; only
            // consumePreScroll moves it back while retracting.
            if (!StatusHelper.isReleaseToRefresh(status)) {
                if (distance >= refreshHeaderMaxOffset) {
                    // 滑动距离达到最大距离
                    VTouchLog.debug(logTag, "onScroll mStatus:" + status + "--> STATUS.STATUS_RELEASE_TO_REFRESH");
                    setStatus(StatusHelper.STATUS_RELEASE_TO_REFRESH);
                } else {
                    VTouchLog.debug(logTag, "onScroll mStatus:" + status + "--> STATUS.STATUS_SWIPING_TO_REFRESH");
                    setStatus(StatusHelper.STATUS_SWIPING_TO_REFRESH);
                }
            }
            moveRefreshHeader(distance);
        } else if (canLoadMore() && StatusHelper.isLoadMoreStatus(status)) {
            // Load-more mirror: crossing the negative footer maximum turns the status into
            // RELEASE_TO_LOAD_MORE.
            if (!StatusHelper.isReleaseToLoadMore(status)) {
                if (distance <= loadMoreFooterMaxOffset) {
                    VTouchLog.debug(logTag, "onScroll mStatus:" + status + "--> STATUS.STATUS_RELEASE_TO_LOAD_MORE");
                    setStatus(StatusHelper.STATUS_RELEASE_TO_LOAD_MORE);
                } else {
                    VTouchLog.debug(logTag, "onScroll mStatus:" + status + "--> STATUS.STATUS_SWIPING_TO_LOAD_MORE");
                    setStatus(StatusHelper.STATUS_SWIPING_TO_LOAD_MORE);
                }
            }
            moveLoadMoreFooter(distance);
        }
        // The content always follows, even when no header or footer applies, within the checks in
        // translateContent.
        translateContent(distance);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        // Only the bit of axes matching this layout's orientation is passed on to ancestors.
        nestedScrollingChildHelper.startNestedScroll(axes & (isVertical() ? View.SCROLL_AXIS_VERTICAL : View.SCROLL_AXIS_HORIZONTAL));
    }

    /**
     * Accepts any nested scroll on its own axis; the refresh and load-more flags are checked
     * later, not here.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        if (isVertical()) {
            return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
        } else {
            return (axes & View.SCROLL_AXIS_HORIZONTAL) != 0;

        }
    }

    /**
     * End of a drag: a pulled-out content view springs either to the header or footer maximum,
     * with the matching action started, or back to zero.
     */
    @Override
    public void onStopNestedScroll(View target) {
        VTouchLog.debug(logTag, "onStopNestedScroll mMoveDistance: " + moveDistance + ", Status: " + StatusHelper.getStatusName(status));
        nestedScrollingParentHelper.onStopNestedScroll(target);
        if (moveDistance != 0) {
            // Setting overScrolling makes computeScroll treat scroller positions as absolute
            // offsets for the spring.
            overScrolling = true;
            if (isVertical()) {
                // For example, releasing at 200 with a header maximum of 150 springs from 200 to
                // 150 and fires refresh; status is set first because the adapter only forwards
                // refresh while REFRESHING.
                if (canRefresh() && StatusHelper.isReleaseToRefresh(status)) {
                    overScroller.springBackY((int) moveDistance, (int) refreshHeaderMaxOffset, 0);
                    setStatus(StatusHelper.STATUS_REFRESHING);
                    //update view
                    refreshCallback.refresh();
                } else if (canLoadMore() && StatusHelper.isReleaseToLoadMore(status)) {
                    overScroller.springBackY((int) moveDistance, (int) loadMoreFooterMaxOffset, 0);
                    setStatus(StatusHelper.STATUS_LOADING_MORE);
                    // callback here
                    if (loadMoreCallbackEnabled) {
                        loadMoreCallback.loadMore();
                    }
                } else {
                    // Any other pull, including one that never passed the maximum, springs back to
                    // 0 with no callback.
                    overScroller.springBackY((int) moveDistance, 0, 0);
                }
            } else {
                if (canRefresh() && StatusHelper.isReleaseToRefresh(status)) {
                    overScroller.springBackX((int) moveDistance, (int) refreshHeaderMaxOffset, 0);
                    setStatus(StatusHelper.STATUS_REFRESHING);
                    //update view
                    refreshCallback.refresh();
                } else if (canLoadMore() && StatusHelper.isReleaseToLoadMore(status)) {
                    overScroller.springBackX((int) moveDistance, (int) loadMoreFooterMaxOffset, 0);
                    setStatus(StatusHelper.STATUS_LOADING_MORE);
                    // callback here
                    if (loadMoreCallbackEnabled) {
                        loadMoreCallback.loadMore();
                    }
                } else {
                    overScroller.springBackX((int) moveDistance, 0, 0);
                }
            }
            // continue to invalidate
            postInvalidateOnAnimation();
        }
        // Ends the nested scroll with ancestors whether or not a spring started.
        nestedScrollingChildHelper.stopNestedScroll();
    }

    /**
     * Controls whether dispatchTouchEvent steers the parent's interception by drag direction; it
     * returns this for chaining.
     */
    public NestedScrollRefreshLoadMoreLayout setDisallowInterceptEnabled(boolean disallowInterceptEnabled) {
        this.disallowInterceptEnabled = disallowInterceptEnabled;
        return this;
    }

    private void onContentScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * 更新当前状态
     */
    private void setStatus(int status) {
        // Every status change goes through here, so the log shows each transition with readable
        // names.
        VTouchLog.debug(logTag, "setStatus from:" + StatusHelper.getStatusName(this.status) + " to:" + StatusHelper.getStatusName(status));
        this.status = status;
    }

    /**
     * start fling task
     */
    private void startFling(float velocityX, float velocityY) {
        // The fling starts from 0 with no bound along the axis, because the layout only uses its
        // steps and velocity to find the moment the content hits an edge.
        if (isVertical()) {
            lastScrollY = 0;
            overScroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        } else {
            lastScrollX = 0;
            overScroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
        invalidate();
    }

    /**
     * 越界回弹时更新header/footer和content
     */
    private void settleContent(float currPose) {
        // Bounce codes 0 and 2 settle the header and 1 and 3 the footer; -1, used during release
        // springs, only moves the content.
        switch (overScrollOrientation) {
            case 0:
            case 2:
                settleRefreshHeader(currPose);
                break;
            case 1:
            case 3:
                settleLoadMoreFooter(currPose);
                break;
            default:
                break;
        }
        translateContent(currPose);
    }

    /**
     * 触摸状态重置
     */
    private void resetTouchState() {
        // Stopping the scroller first means no pending frame can move the content after the finger
        // takes control.
        stopScroller();
        touchActive = false;
    }

    /**
     * set flag to start over scroll
     *
     * @param distance over scroll distance
     * @param orientation over scroll orientation
     */
    private void startOverScroll(int distance, int orientation) {
        // The distance argument is only logged; the bounce is driven by the fling's current
        // velocity.
        overScrolling = true;
        overScrollOrientation = orientation;
        if (isVertical()) {
            // A fling toward the top has negative velocity, so its negation pulls the content out
            // positively, on the refresh side, matching the sign convention of moveDistance.
            int velocityY = (int) (overScroller.getCurrVelocityY() * velocityScale);
            VTouchLog.debug(logTag, "overScroll offset= " + distance + " velocity= " + velocityY +
                    ", orientation= " + orientation);
            if (orientation == 0) {
                overScroller.scrollY(0, 0, -velocityY);
            } else if (orientation == 1) {
                // The load-more bounce passes the footer maximum instead of 0 as its end value
                // when load more is possible, and settleLoadMoreFooter starts loading once that
                // offset is reached.
                if (canLoadMore()) {
                    overScroller.scrollY(0, (int) loadMoreFooterMaxOffset, -velocityY);
                } else {
                    overScroller.scrollY(0, 0, -velocityY);
                }
            }
        } else {
            int velocityX = (int) (overScroller.getCurrVelocityX() * velocityScale);
            VTouchLog.debug(logTag, "overScroll offset= " + distance + " velocity= " + velocityX +
                    ", orientation= " + orientation);
            if (orientation == 2) {
                overScroller.scrollX(0, 0, -velocityX);
            } else if (orientation == 3) {
                if (canLoadMore()) {
                    overScroller.scrollX(0, (int) loadMoreFooterMaxOffset, -velocityX);
                } else {
                    overScroller.scrollX(0, 0, -velocityX);
                }
            }
        }
        // Schedules the next frame so computeScroll begins reading the new scroller run.
        postInvalidateOnAnimation();
    }

    /**
     * Joins the two interfaces so one anonymous object can forward both state and refresh calls to
     * the header.
     */
    abstract static class RefreshAdapter implements StateCallback, RefreshHeader {

    }

    /**
     * Same pairing for the footer, with LoadMoreHeader supplying loadMore.
     */
    abstract static class LoadMoreAdapter implements StateCallback, LoadMoreHeader {

    }

    /**
     * Status values use their sign to name the side: positive for load more, negative for refresh,
     * 0 at rest, so isLoadMoreStatus and isRefreshStatus are plain sign tests.
     */
    private static abstract class StatusHelper {

        // default
        private static final int STATUS_DEFAULT = 0x00;
        // load more state
        private static final int STATUS_SWIPING_TO_LOAD_MORE = 0x01;
        private static final int STATUS_RELEASE_TO_LOAD_MORE = 0x02;
        private static final int STATUS_LOADING_MORE = 0x03;
        private static final int STATUS_LOAD_MORE_RETURNING = 0x04;
        // refresh state
        private static final int STATUS_SWIPING_TO_REFRESH = -0x01;
        private static final int STATUS_RELEASE_TO_REFRESH = -0x02;
        private static final int STATUS_REFRESHING = -0x03;
        private static final int STATUS_REFRESH_RETURNING = -0x04;

        /**
         * Covers every positive value, including releasing, loading and returning.
         */
        public static boolean isLoadMoreStatus(int status) {
            return status > 0;
        }

        private static boolean isLoadingMore(int status) {
            return status == STATUS_LOADING_MORE;
        }

        private static boolean isStatusDefault(int status) {
            return status == STATUS_DEFAULT;
        }

        /**
         * Covers every negative value, including releasing, refreshing and returning.
         */
        private static boolean isRefreshStatus(int status) {
            return status < 0;
        }

        private static boolean isRefreshing(int status) {
            return status == STATUS_REFRESHING;
        }

        private static boolean isReleaseToRefresh(int status) {
            return status == STATUS_RELEASE_TO_REFRESH;
        }

        private static boolean isReleaseToLoadMore(int status) {
            return status == STATUS_RELEASE_TO_LOAD_MORE;
        }


        /**
         * Used only to make the log output readable; any value outside the declared constants is
         * reported as illegal.
         */
        private static String getStatusName(int status) {
            String ret;
            switch (status) {
                case STATUS_DEFAULT:
                    ret = "status_default";
                    break;
                case STATUS_SWIPING_TO_LOAD_MORE:
                    ret = "status_swiping_to_load_more";
                    break;
                case STATUS_RELEASE_TO_LOAD_MORE:
                    ret = "status_release_to_load_more";
                    break;
                case STATUS_LOADING_MORE:
                    ret = "status_loading_more";
                    break;
                case STATUS_LOAD_MORE_RETURNING:
                    ret = "status_load_more_returning";
                    break;
                case STATUS_SWIPING_TO_REFRESH:
                    ret = "status_swiping_to_refresh";
                    break;
                case STATUS_RELEASE_TO_REFRESH:
                    ret = "status_release_to_refresh";
                    break;
                case STATUS_REFRESHING:
                    ret = "status_refreshing";
                    break;
                case STATUS_REFRESH_RETURNING:
                    ret = "status_refresh_returning";
                    break;
                default:
                    ret = "status_illegal!";
            }
            return ret;
        }
    }
}
