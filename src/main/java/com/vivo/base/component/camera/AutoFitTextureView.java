/*
 * TextureView that sizes itself to the ratio ratioWidth to ratioHeight by enlarging one measured
 * dimension rather than shrinking the other. It logs its size on each draw and on each size
 * change.
 */
package com.vivo.base.component.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.TextureView;

import com.vivo.base.common.utils.VTouchLog;

public class AutoFitTextureView extends TextureView {
    /**
     * While either ratio field is 0, onMeasure keeps the parent's sizes unchanged.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        VTouchLog.info("AutoFitTextureView", "dispatchDraw.width = " + getWidth() + ", height = " + getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Integer division truncates. With a 3:4 ratio, a 1080x1920 spec gives 1920*3/4=1440,
            // which is more than 1080, so the view measures 1440x1920. A 1080x1200 spec gives 900,
            // which is not more than 1080, so it measures 1080x1440. The result can exceed the
            // spec size.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            } else {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        VTouchLog.info("AutoFitTextureView", "onSizeChanged.w = " + w + ", h = " + h + ", oldW = " + oldw + ", oldH = " + oldh);
    }

}
