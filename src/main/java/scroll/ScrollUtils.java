/*
 * Answers scroll questions for a view: whether it can still scroll in a direction, and whether it
 * sits at its top or bottom edge within a pixel threshold. isAtTop and isAtBottom dispatch on the
 * view's type, unwrapping a CommonWebView to its inner web view and otherwise using list, web view
 * or generic group checks. Screen width and height come from the default display's metrics, with
 * fixed dp fallbacks when these read as zero, and the overscroll ranges reuse them.
 */
package scroll;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.vivo.ic.multiwebview.CommonWebView;

public abstract class ScrollUtils {
    /**
     * Direction -1 asks about scrolling up; for a CommonWebView the inner web view is asked
     * instead of the wrapper.
     */
    public static boolean canScrollUp(View scrollTarget) {
        return scrollTarget instanceof CommonWebView
                ? ((CommonWebView) scrollTarget).getWebView().canScrollVertically(-1)
                : scrollTarget.canScrollVertically(-1);
    }

    /**
     * Unlike canScrollUp, a CommonWebView with no inner web view yields false.
     */
    public static boolean canScrollDown(View scrollTarget) {
        return scrollTarget instanceof CommonWebView
                ? ((CommonWebView) scrollTarget).getWebView() != null
                        && ((CommonWebView) scrollTarget).getWebView().canScrollVertically(1)
                : scrollTarget.canScrollVertically(1);
    }

    public static int dpToPx(Context context, int dp) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no window manager the metrics stay zeroed, which the fallback below also covers; at
        // density 3 the fallback is 7200 px.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // avoid height is 0
        if (displayMetrics.heightPixels == 0) {
            displayMetrics.heightPixels = dpToPx(context, 2400);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * False for a missing list, adapter or children. Otherwise the last adapter item must be
     * visible and its bottom must lie within the measured height: with 20 items, last visible
     * position 19 and a child bottom of 1200 in a 1200 px list, the result is true.
     */
    public static boolean isListAtBottom(AbsListView listView) {
        if (listView == null || listView.getAdapter() == null || listView.getChildCount() <= 0) {
            return false;
        } else if (listView.getLastVisiblePosition() != listView.getAdapter().getCount() - 1) {
            return false;
        } else {
            View lastChild = listView.getChildAt(listView.getChildCount() - 1);

            return lastChild.getBottom() <= listView.getMeasuredHeight();
        }
    }

    public static boolean isListAtTop(AbsListView view) {
        if (view != null) {
            int offset = 0;

            if (view.getChildCount() > 0) {
                // Offset is the first child's distance below the top padding; the list counts as
                // at top only when this is exactly 0 and item 0 is first visible.
                offset = view.getChildAt(0).getTop() - view.getPaddingTop();
            }

            return (view.getFirstVisiblePosition() == 0 && offset == 0);
        }
        return false;
    }

    /**
     * Uses a strict comparison: with threshold 10, scrollY 9 is near the top and 10 is not.
     */
    public static boolean isWebViewNearTop(CommonWebView commonWebView, int topThreshold) {
        View scrollTarget = commonWebView.getWebView();
        if (scrollTarget == null) {
            return false;
        }
        return commonWebView.getWebView().getScrollY() < topThreshold;
    }


    /**
     * Treats the first child as the scrolled content: a 3000 px child in a 1000 px group scrolled
     * to 2000 is at the bottom.
     */
    public static boolean isGroupAtBottom(ViewGroup viewGroup) {
        View firstChild = viewGroup.getChildAt(0);

        return firstChild != null
                && firstChild.getMeasuredHeight() <= viewGroup.getScrollY() + viewGroup.getHeight();
    }

    /**
     * Order matters: WebView and AbsListView are both ViewGroups, so they must be tested before
     * the generic ViewGroup branch. A CommonWebView whose inner view is not a WebView ignores the
     * threshold and only asks whether it can scroll down; any other view type gives false.
     */
    public static boolean isAtBottom(View scrollTarget, int bottomThreshold) {
        if (scrollTarget instanceof CommonWebView
                && ((CommonWebView) scrollTarget).getWebView() instanceof WebView) {
            return ScrollUtils.isWebViewAtBottom(((WebView) ((CommonWebView) scrollTarget)
                    .getWebView()), bottomThreshold);
        } else if (scrollTarget instanceof CommonWebView) {
            return ((CommonWebView) scrollTarget).getWebView() != null
                    && !ScrollUtils.canScrollDown(((CommonWebView) scrollTarget).getWebView());
        } else if (scrollTarget instanceof WebView) {
            return ScrollUtils.isWebViewAtBottom((WebView) scrollTarget, bottomThreshold);
        } else if (scrollTarget instanceof AbsListView) {
            return ScrollUtils.isListAtBottom((AbsListView) scrollTarget);
        } else if (scrollTarget instanceof ViewGroup) {
            return ScrollUtils.isGroupAtBottom((ViewGroup) scrollTarget);
        }

        return false;
    }

    /**
     * A null view fails every instanceof test and returns false at the last branch. List checks
     * ignore the threshold, while the generic branch uses the absolute scrollY, so with threshold
     * 5 a scrollY of -3 counts as at top.
     */
    public static boolean isAtTop(View scrollTarget, int topThreshold) {
        if (scrollTarget instanceof CommonWebView) {
            return isWebViewNearTop((CommonWebView) scrollTarget, topThreshold);
        } else if (scrollTarget instanceof AbsListView) {
            return isListAtTop((AbsListView) scrollTarget);
        } else
            return scrollTarget != null && Math.abs(scrollTarget.getScrollY()) <= topThreshold;
    }

    /**
     * Scales the content height to pixels and subtracts the visible bottom edge: content 1000 at
     * scale 2.0 is 2000, and with height 800 and scrollY 1150 the remaining 50 px passes a
     * threshold of 60.
     */
    public static boolean isWebViewAtBottom(android.webkit.WebView scrollTarget, int bottomThreshold) {
        return scrollTarget != null
                && (scrollTarget.getContentHeight()
                * scrollTarget.getScale()
                - (scrollTarget.getHeight() + scrollTarget.getScrollY())) <= bottomThreshold;
    }

    /**
     * Direction -1 means left and 1 means right in this method and the next; a CommonWebView is
     * asked through its inner web view.
     */
    public static boolean canScrollLeft(View scrollTarget) {
        return scrollTarget instanceof CommonWebView
                ? ((CommonWebView) scrollTarget).getWebView().canScrollHorizontally(-1)
                : scrollTarget.canScrollHorizontally(-1);
    }

    public static boolean canScrollRight(View scrollTarget) {
        return scrollTarget instanceof CommonWebView
                ? ((CommonWebView) scrollTarget).getWebView().canScrollHorizontally(1)
                : scrollTarget.canScrollHorizontally(1);
    }

    /**
     * Mirror of getScreenHeight; a width of 0 falls back to 1080dp.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        if (displayMetrics.widthPixels == 0) {
            displayMetrics.widthPixels = dpToPx(context, 1080);
        }
        return displayMetrics.widthPixels;
    }

    /**
     * Farthest an overscroll container may translate its content vertically: the screen height.
     */
    public static int getVerticalOverScrollRange(Context context) {
        return getScreenHeight(context);
    }

    /**
     * Farthest an overscroll container may translate its content horizontally: the screen width.
     */
    public static int getHorizontalOverScrollRange(Context context) {
        return getScreenWidth(context);
    }
}
