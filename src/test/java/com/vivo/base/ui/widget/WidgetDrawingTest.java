/*
 * Robolectric tests that draw touch widgets onto RecordingCanvas, whose drawRoundRect and drawLine
 * overrides record their calls instead of painting. The tests then compare what was recorded: the
 * stroke width at rest and while pressed, and the number of grid lines drawn.
 */
package com.vivo.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the touch widgets draw on screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetDrawingTest {

    /** Keeps the stroke width of the last rounded rectangle and counts the lines drawn. */
    private static class RecordingCanvas extends Canvas {
        /**
         * Holds the stroke width of the last rounded rectangle; it stays 0 if none was drawn.
         */
        float strokeWidth;
        int lines;

        /**
         * Backed by a 90x90 bitmap to match the 90x90 layouts in both tests; the overrides skip
         * super, so nothing is painted onto it.
         */
        RecordingCanvas() {
            super(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
            strokeWidth = paint.getStrokeWidth();
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pressAnimatesTheStrokeWidth() {
        AnimImageView view = new AnimImageView(context, null);
        // The animation type and both stroke flags are set so that a press changes the stroke;
        // layout gives the view the 90x90 bounds that draw needs.
        view.setAnimType(0x08);
        view.setStrokeEnable(true);
        view.setStrokeAnimEnable(true);
        view.layout(0, 0, 90, 90);
        RecordingCanvas atRest = new RecordingCanvas();
        view.draw(atRest);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 45, 45, 0));
        // 400 ms of main-looper time lets the press animation move on before the second draw; the
        // widths must differ by more than 0.01.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RecordingCanvas pressed = new RecordingCanvas();
        view.draw(pressed);
        assertNotEquals(atRest.strokeWidth, pressed.strokeWidth, 0.01f);
    }

    @Test
    public void gridLinesShowInAContainerWithoutBackground() {
        FrameLayout parent = new FrameLayout(context);
        TouchContainer container = new TouchContainer(context, null);
        // The container is added at 90x90 inside a FrameLayout so it is measured and laid out by a
        // parent; with lines shown and no background, four lines are expected.
        parent.addView(container, 90, 90);
        container.setShowLines(true);
        parent.measure(90, 90);
        parent.layout(0, 0, 90, 90);
        RecordingCanvas canvas = new RecordingCanvas();
        parent.draw(canvas);
        assertEquals(4, canvas.lines);
    }
}
