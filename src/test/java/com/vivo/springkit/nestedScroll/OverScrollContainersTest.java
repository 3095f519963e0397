/*
 * Builds each of three LinearLayout-based containers the way inflation would and puts a 20-row
 * RecyclerView in it. Laying it out at 320 by 400 leaves the list at its top. Nested scrolling is
 * then driven from the list. A drag of -300 must translate the list by more than 50 and less than
 * 300 px. After the drag stops, 190 frames must bring the translation back to exactly 0, and an
 * upward fling must bounce by more than 20 px and settle. MultiNestedScrollLayoutDev instead
 * refuses nested scrolling, so the list never moves.
 */
package com.vivo.springkit.nestedScroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.springkit.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Each container is built as the inflater builds it (XML attributes, child added, then
 * onFinishInflate), holds a list at its top, and is driven through the list's nested scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class OverScrollContainersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static AttributeSet attrs() {
        // Vertical orientation, touch_enable and nestedScrollingEnabled are the attributes the
        // containers read at construction.
        return Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.orientation, "vertical")
                .addAttribute(R.attr.touch_enable, "true")
                .addAttribute(android.R.attr.nestedScrollingEnabled, "true")
                .build();
    }

    /** A list of 20 rows of 100 px, scrolled to its top: it can scroll down but not up. */
    public static RecyclerView list(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // 20 rows of 100 px make 2000 px of content in a 400 px viewport, so the list can always
        // scroll down.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        return list;
    }

    private RecyclerView inflate(LinearLayout layout) {
        RecyclerView list = list(context);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onFinishInflate is called by hand because no inflater is involved. The else branch casts
        // to MultiNestedScrollLayoutDev, so any other layout would throw ClassCastException.
        if (layout instanceof NestedScrollLayout) {
            ((NestedScrollLayout) layout).onFinishInflate();
        } else if (layout instanceof MultiNestedScrollLayout) {
            ((MultiNestedScrollLayout) layout).onFinishInflate();
        } else {
            ((MultiNestedScrollLayoutDev) layout).onFinishInflate();
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 320, 400);
        // These are the preconditions every test relies on: at the top, an upward scroll cannot be
        // consumed by the list.
        assertFalse(list.canScrollVertically(-1));
        assertTrue(list.canScrollVertically(1));
        return list;
    }

    /** Runs 3 s of 16 ms frames; returns the largest translation seen. */
    public static float frames(View layout, View content) {
        float peak = 0;
        // 190 frames of 16 ms each give 3040 ms of clock. computeScroll reads the advanced clock
        // on every frame to step the spring.
        for (int i = 0; i < 190; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            layout.computeScroll();
            peak = Math.max(peak, content.getTranslationY());
        }
        return peak;
    }

    /** A drag past the top pulls the list down and springs back; a fling at the top bounces. */
    private void overScrollsAndSpringsBack(LinearLayout layout) {
        RecyclerView list = inflate(layout);

        // True means the container accepted the nested scroll as parent.
        assertTrue(list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // The list cannot consume an upward scroll at its top, so the unconsumed -300 goes to the
        // container, which shows it as translation.
        list.scrollBy(0, -300);
        float pulled = list.getTranslationY();
        assertTrue("pulled " + pulled, pulled > 50 && pulled < 300);
        list.stopNestedScroll(ViewCompat.TYPE_TOUCH);
        frames(layout, list);
        assertEquals(0, list.getTranslationY(), 0);

        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A fling of -5000 px/s upward at the top is what the container must turn into a bounce.
        list.fling(0, -5000);
        list.stopNestedScroll(ViewCompat.TYPE_TOUCH);
        float bounce = frames(layout, list);
        assertTrue("bounce " + bounce, bounce > 20);
        assertEquals(0, list.getTranslationY(), 0);
    }

    @Test
    public void nestedScrollLayout() {
        overScrollsAndSpringsBack(new NestedScrollLayout(context, attrs()));
    }

    @Test
    public void multiNestedScrollLayout() {
        overScrollsAndSpringsBack(new MultiNestedScrollLayout(context, attrs()));
    }

    @Test
    public void multiNestedScrollLayoutDevDeclinesNestedScrolling() {
        RecyclerView list = inflate(new MultiNestedScrollLayoutDev(context, attrs()));
        // The container declines here, so the -300 has no parent to go to and the translation
        // stays 0.
        assertFalse(list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        list.scrollBy(0, -300);
        assertEquals(0, list.getTranslationY(), 0);
    }
}
