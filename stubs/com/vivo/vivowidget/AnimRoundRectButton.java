package com.vivo.vivowidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the vendor widget library's AnimRoundRectButton (not served by any registry):
 * a Button drawing a round-rect outline in the colour given to setBgLineColor.
 */
public class AnimRoundRectButton extends Button {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public AnimRoundRectButton(Context context) {
        this(context, null);
    }

    public AnimRoundRectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFF000000);
    }

    public void setBgLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = linePaint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float r = getHeight() / 2f;
        canvas.drawRoundRect(rect, r, r, linePaint);
        super.onDraw(canvas);
    }
}
