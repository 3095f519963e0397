/*
 * Checks that AnimButton scales down to its configured 0.9 on press and back to 1 on release. The
 * button gets a background, animation enabled, and a 300x100 layout before touch events go
 * straight to onTouchEvent. After each event the main looper is idled for 400 ms so the animation
 * can finish before the scale is read.
 */
package com.vivo.widget.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnimButtonTest {
    @Test
    public void shrinksOnPressAndGrowsBackOnRelease() {
        Context context = RuntimeEnvironment.getApplication();
        AnimButton button = new AnimButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.X_SCALE, "0.9")
                .addAttribute(R.attr.Y_SCALE, "0.9")
                .build());
        button.setBackground(new ColorDrawable(0xffffffff));
        button.setAllowAnim(true); // a plain ROM reports no vendor ROM version
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 300, 100);

        long now = SystemClock.uptimeMillis();
        // The press lands at (10,10), inside the 300x100 bounds, so it counts as a touch on the
        // button.
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(0.9f, button.getScaleX(), 0.001f);
        assertEquals(0.9f, button.getScaleY(), 0.001f);

        // The up event keeps the same down time with an event time 400 ms later, matching the
        // looper time already advanced.
        button.onTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // After release only the X scale is checked.
        assertEquals(1f, button.getScaleX(), 0.001f);
    }
}
