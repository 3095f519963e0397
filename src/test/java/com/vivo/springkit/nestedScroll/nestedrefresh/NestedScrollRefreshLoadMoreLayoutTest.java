/*
 * Checks that the refresh layout, holding a 50px header above a list, turns a nested-scroll
 * overpull into a refresh. The test builds the layout from attributes and adds the header and then
 * the list. It inflates, measures and lays out the layout at 320x400, drags the list down 300px
 * through nested scrolling, releases, and runs frames until the motion settles. The header records
 * the lifecycle callbacks it receives, so their order can be asserted at the end.
 */
package com.vivo.springkit.nestedScroll.nestedrefresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.RefreshHeader;
import app.callback.StateCallback;

import com.vivo.springkit.R;
import com.vivo.springkit.nestedScroll.OverScrollContainersTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NestedScrollRefreshLoadMoreLayoutTest {
    /**
     * Records refresh, release, start, pause and stop by name, in call order; apply records
     * nothing.
     */
    static class Header extends View implements RefreshHeader, StateCallback {
        final List<String> calls = new ArrayList<>();

        Header(Context context) {
            super(context);
        }

        @Override public void refresh() { calls.add("refresh"); }
        @Override public void apply(int state, boolean a, boolean b, boolean c) { }
        @Override public void release() { calls.add("release"); }
        @Override public void start() { calls.add("start"); }
        @Override public void pause() { calls.add("pause"); }
        @Override public void stop() { calls.add("stop"); }
    }

    @Test
    public void pullPastTheMaxOffsetRefreshes() {
        Context context = RuntimeEnvironment.getApplication();
        NestedScrollRefreshLoadMoreLayout layout = new NestedScrollRefreshLoadMoreLayout(context,
                Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.orientation, "vertical")
                        .addAttribute(R.attr.rl_refresh_enabled, "true")
                        .addAttribute(R.attr.rl_refresh_header_max_offset, "60px")
                        .build());
        Header header = new Header(context);
        RecyclerView list = OverScrollContainersTest.list(context);
        layout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called by hand because no inflater runs here; it comes after both addView calls so both
        // children are already present.
        layout.onFinishInflate();
        layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 320, 400);

        // pull the list down past the header's max offset and let go: refreshing, held at 60
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A negative dy pulls downward. The list moves 187px while the header stops at the 60px
        // max offset set in the attributes.
        list.scrollBy(0, -300);
        assertEquals(187, list.getTranslationY(), 0);
        assertEquals(60, header.getTranslationY(), 0);
        list.stopNestedScroll(ViewCompat.TYPE_TOUCH);
        // Runs the post-release motion to rest; afterwards both the list and the header sit at the
        // 60px hold position.
        OverScrollContainersTest.frames(layout, list);
        assertEquals(60, list.getTranslationY(), 0);
        assertEquals(60, header.getTranslationY(), 0);

        // Only the first two recorded calls are checked, and stop must come before refresh.
        assertEquals("[stop, refresh]", header.calls.subList(0, 2).toString());
    }
}
