/*
 * Image view that shows a blurred bitmap and fades it out. showBlurBitmap takes a bitmap, recycles
 * the one it replaces and shows the view at full alpha. Camera event type 5 starts a 100 ms fade
 * that ends by hiding the view, clearing the image and recycling the bitmap. animLock guards the
 * swap and release of blurBitmap between these two paths.
 */
package com.vivo.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vivo.base.common.utils.VTouchLog;

import event.CameraEvent;

public class BlurImageView extends ImageView {
    private static final String TAG = "BlurImageView";

    /**
     * Bitmap currently shown; this view recycles it when it is replaced or faded out, so callers
     * must not reuse it after handing it over.
     */
    private Bitmap blurBitmap = null;
    private final Object animLock = new Object();

    public BlurImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private AlphaAnimation getHideBlurAnimator() {
        // 渐变成透明
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                VTouchLog.info(TAG, "onAnimationEnd: animation end");
                // The fade only changes how the view is drawn while it runs, so setting GONE is
                // what keeps it hidden afterwards.
                BlurImageView.this.setVisibility(View.GONE);
                synchronized (animLock) {
                    // The image is detached before the bitmap is recycled so the view does not
                    // keep a reference to a recycled bitmap.
                    BlurImageView.this.setImageBitmap(null);
                    if (blurBitmap != null && !blurBitmap.isRecycled()) {
                        blurBitmap.recycle();
                    }
                    blurBitmap = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return alphaAnimation;
    }

    public void onCameraStateChanged(CameraEvent cameraEvent) {
        switch (cameraEvent.type) {
            case 5 : {
                VTouchLog.info(TAG, "onCameraReady: start animation");
                AlphaAnimation alphaAnimation = getHideBlurAnimator();
                startAnimation(alphaAnimation);
                break;
            }
            default : break;
        }
    }

    public void showBlurBitmap(Bitmap blur) {
        // With no usable bitmap the view is still shown, transparent and empty.
        if (blur == null || blur.isRecycled()) {
            // 没有拿到背景图
            VTouchLog.info(TAG, "prepareBlurImageView: black background");
            this.setBackgroundColor(Color.TRANSPARENT);
            this.setImageBitmap(null);
            this.setVisibility(View.VISIBLE);
        } else {
            // 拿到背景图，显示该图
            synchronized (this.animLock) {
                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    blurBitmap.recycle();
                }
                blurBitmap = blur;
                this.setImageBitmap(blur);
            }
            VTouchLog.info(TAG, "prepareBlurImageView: bitmap blur");
            this.setBackgroundColor(Color.TRANSPARENT);
            this.setVisibility(View.VISIBLE);
        }
        this.setAlpha(1.0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Drawing a recycled bitmap throws; the exception is caught and logged instead of
            // escaping the draw pass.
            super.onDraw(canvas);
        } catch (Exception e) {
            VTouchLog.debug(TAG, "onDraw: try to use a recycled bitmap");
        }
    }
}
