/*
 * Image view that animates on touch. A press plays a down animation, and a release, cancel or
 * outside touch plays an up animation that starts from the values the press reached. The low four
 * bits of animType choose the effects: scale (0x01), background tint (0x02), alpha (0x04) and
 * stroke width (0x08). Both animator sets are rebuilt on each press and release, so setter changes
 * apply from the next touch. Down listeners record scale, alpha, tint and stroke width in fields
 * that the up animator reads as its start values. onDraw paints an optional rounded stroke over
 * the image, whose corner radius may be raised from system fillet settings at construction.
 */
package com.vivo.base.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.FtBuild;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.base.common.utils.VTouchLog;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.widget.common.R;

/**
 * 类描述: 点击时带动画效果的ImageView
 */
public class AnimImageView extends AppCompatImageView {

    /**
     * Start color of the press tint and end color of the release tint; multiplying a background by
     * white leaves it unchanged.
     */
    private static final int WHITE = Color.parseColor("#ffffff");

    private float pressScaleX = 0.95f;
    private float pressScaleY = 0.95f;
    private float pressAlpha = 0.2f;
    //时间
    private int durationDown;
    private int durationUp;
    //插值器
    private Interpolator interpolatorDown;
    private Interpolator interpolatorUp;
    private int shadowColorEnd;

    /**
     * Last scale and alpha values reached by the down animation, used as the start values of the
     * up animation.
     */
    private float scaleXValue;
    private float scaleYValue;
    private float alphaValue;
    private boolean animEnabled;

    /**
     * Both sets are recreated per touch; these references let a new touch cancel the previous one
     * and let a release read how long the press ran.
     */
    private AnimatorSet downAnimator;
    private AnimatorSet upAnimator;
    /**
     * Elapsed time of the down animation at release. When above zero it becomes the up duration,
     * so the release takes as long as the press did: releasing 120 ms into a 250 ms press gives a
     * 120 ms return.
     */
    private long lastPlayTime;

    private Paint strokePaint;
    // 是否画stroke
    private boolean strokeEnabled = false;
    // 画stroke是否有动画
    private boolean strokeAnimEnabled = false;
    // 画stroke的颜色
    private int strokeColor = 0xff579cf8;
    // stroke画的线宽
    private int strokeWidth = 9;
    // 动画结束时stroke画的线宽
    private int strokeEndWidth = 3;
    //stroke动画当前动画宽度值
    private float strokeWidthFloat;
    // 圆角半径
    private int cornerRadius = 0;
    // 圆角是不是支持设置圆角大小
    private boolean filletEnabled = false;
    // 圆角大小
    private int cornerFillet = 0;
    // 动画类型
    private int animType = 0;

    /**
     * Last tint color applied by either animation; the up animation's color fades from it back to
     * white.
     */
    private int tintColor;
    private ThemeIconManager themeIconManager;

    public AnimImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造器
     *
     * @param context  上下文
     * @param attrs    属性信息
     * @param defStyle 默认样式
     */
    public AnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes come from the AnimLayout styleable, falling back to the AnimLayout style;
        // both durations default to 250 ms.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.AnimLayout, defStyle, R.style.AnimLayout);
        durationDown = typeArray.getInteger(R.styleable.AnimLayout_durationDown, 250);
        durationUp = typeArray.getInteger(R.styleable.AnimLayout_durationUp, 250);
        // The cast requires the interpolator resource to define a PathInterpolator; any other type
        // throws ClassCastException here.
        interpolatorDown = (PathInterpolator) AnimationUtils.loadInterpolator(context, typeArray.getResourceId(R.styleable.
                AnimLayout_interpolatorDown, R.anim.vigour_anim_layout_touch_down_interpolator));
        interpolatorUp = (PathInterpolator) AnimationUtils.loadInterpolator(context, typeArray.getResourceId(R.styleable.
                AnimLayout_interpolatorUp, R.anim.vigour_anim_layout_touch_up_interpolator));
        pressScaleX = typeArray.getFloat(R.styleable.AnimLayout_scaleX, 0.95f);
        pressScaleY = typeArray.getFloat(R.styleable.AnimLayout_scaleY, 0.95f);
        animEnabled = typeArray.getBoolean(R.styleable.AnimLayout_enableAnim, false);
        pressAlpha = typeArray.getFloat(R.styleable.AnimLayout_alpahEnd, pressAlpha);
        shadowColorEnd = typeArray.getColor(R.styleable.AnimLayout_shadowColorEnd, Color.parseColor("#b2b2b2"));
        animType = typeArray.getInt(R.styleable.AnimLayout_animType, animType);
        strokeWidth = typeArray.getDimensionPixelSize(R.styleable.AnimLayout_strokeWidth, strokeWidth);
        strokeEndWidth = typeArray.getDimensionPixelSize(R.styleable.AnimLayout_strokeEndWidth, strokeEndWidth);
        strokeEnabled = typeArray.getBoolean(R.styleable.AnimLayout_strokeEnable, strokeEnabled);
        strokeAnimEnabled = typeArray.getBoolean(R.styleable.AnimLayout_strokeAnimEnable, strokeAnimEnabled);
        // Starts the drawn stroke at its full width so it is correct before any animation runs.
        strokeWidthFloat = strokeWidth;
        cornerRadius = typeArray.getDimensionPixelSize(R.styleable.AnimLayout_cornerRadius, cornerRadius);
        filletEnabled = typeArray.getBoolean(R.styleable.AnimLayout_filletEnable, filletEnabled);
        cornerFillet = typeArray.getDimensionPixelSize(R.styleable.AnimLayout_cornerFillet, cornerFillet);
        strokeColor = typeArray.getColor(R.styleable.AnimLayout_strokeColor, strokeColor);
        typeArray.recycle();
        // Must run after cornerRadius, filletEnabled and cornerFillet are read, since it may
        // overwrite cornerRadius.
        applyCornerFillet();
    }

    /**
     * Returns 0 when the ROM version cannot be read, which makes applyCornerFillet skip.
     */
    private float getRomVersion() {
        float romVersion = 0f;
        try {
            romVersion = FtBuild.getRomVersion();
        } catch (Exception e) {

        }
        VTouchLog.debug("xhl", "getRomVersion version:" + romVersion);
        return romVersion;
    }

    private void handleTouch(MotionEvent event) {
        // No animation when the view is disabled, when animations are off, or when none of the
        // four effect bits is set; for example animType 0x10 gives 0x10 & 0x0F = 0.
        if (!isEnabled() || !animEnabled || (animType & 0x0F) == 0) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                startDownAnimation();
                break;
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL :
            case MotionEvent.ACTION_OUTSIDE :
                startUpAnimation();
                break;
            default :
                break;
        }
    }

    private void startDownAnimation() {
        cancelRunningAnimators();
        downAnimator = createDownAnimator();
        if (downAnimator != null) {
            downAnimator.start();
        }
    }

    private void startUpAnimation() {
        // The down animation's play time is read before it is cancelled below so the up duration
        // can match it; with no earlier press it is 0 and durationUp is used.
        if (downAnimator != null) {
            lastPlayTime = downAnimator.getCurrentPlayTime();
        } else {
            lastPlayTime = 0;
        }
        cancelRunningAnimators();
        upAnimator = createUpAnimator();
        if (upAnimator != null) {
            upAnimator.start();
        }
    }

    private void drawStroke(Canvas canvas) {
        if (strokeEnabled) {
            if (strokePaint == null) {
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            }
            strokePaint.setStyle(Paint.Style.STROKE);
            // A disabled view draws the stroke at 30 percent of its alpha.
            strokePaint.setColor(isEnabled() ? strokeColor : blendAlpha(strokeColor, 0.3f));
            strokePaint.setStrokeWidth(strokeWidthFloat);
            // Insets the rectangle by half the configured stroke width (integer division, so 9 px
            // gives 4) to keep the line inside the view; the inset uses strokeWidth even while the
            // drawn width animates.
            canvas.drawRoundRect(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2
                    , cornerRadius, cornerRadius, strokePaint);
        }
    }

    private int blendAlpha(int baseColor, float alpha) {
        int finalAlpha = (int) (Color.alpha(baseColor) * alpha);
        // Keeps the RGB bits and replaces the alpha. For example, 0xff579cf8 at 0.3 gives 255 *
        // 0.3 = 76.5, truncated to 76 (0x4c), so the result is 0x4c579cf8.
        return (finalAlpha << 24) | (0x00FFFFFF & baseColor);
    }

    private void applyCornerFillet() {
        // Fillet settings are read only on ROM 13 or later, and only when filletEnabled is set.
        if (getRomVersion() < 13.0f) {
            return;
        }
        themeIconManager = ThemeIconManager.getInstance();
        if (!filletEnabled || themeIconManager == null) {
            return;
        }
        int systemFilletLevel = themeIconManager.getSystemFilletLevel();
        int systemFillet = themeIconManager.getSystemFillet();
        // cornerFillet replaces the radius only when the system fillet level is above 1 and the
        // system fillet is 0 or more and smaller than cornerFillet. Level 2, system fillet 16 and
        // cornerFillet 24 give radius 24, while a system fillet of 24 keeps the original radius.
        if (systemFilletLevel <= 1 || systemFillet <= -1 || systemFillet >= cornerFillet) {
            return;
        }
        cornerRadius = cornerFillet;
    }

    private void cancelRunningAnimators() {
        if (downAnimator != null && downAnimator.isRunning()) {
            downAnimator.cancel();
        }
        if (upAnimator != null && upAnimator.isRunning()) {
            upAnimator.cancel();
        }
    }

    /**
     * 点击监听，主要是为了点击有动画的实现
     *
     * @param event MotionEvent点击事件
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event passes through the animation handler before normal dispatch, whether or not
        // the view consumes it; the dispatch result is returned unchanged.
        handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 创建按下的动画效果
     */
    protected AnimatorSet createDownAnimator() {
        // All five animators are built, but only those selected by animType are added to the set.
        AnimatorSet anim = new AnimatorSet();
        ValueAnimator colorAnim = ValueAnimator.ofArgb(WHITE, shadowColorEnd);
        ValueAnimator strokeAnim = ValueAnimator.ofFloat(strokeWidth, strokeEndWidth);
        ValueAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1, pressScaleX);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1, pressScaleY);
        ValueAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1, pressAlpha);
        //0b0001 -- scale
        if ((animType & 0x01) != 0) {
            // playTogether adds to the set on each call, so the effects chosen below all start
            // together.
            anim.playTogether(scaleX);
            anim.playTogether(scaleY);
        }
        //0b0100 -- alpha
        if ((animType & 0x04) != 0) {
            anim.playTogether(alpha);
        }
        //0b0010 -- bkgn_color
        if ((animType & 0x02) != 0) {
            anim.playTogether(colorAnim);
        }
        //0b1000 -- stroke
        if ((animType & 0x08) != 0) {
            if (strokeEnabled && strokeAnimEnabled) {
                anim.playTogether(strokeAnim);
            }
        }
        // The set's duration and interpolator override those of each child animator.
        anim.setDuration(durationDown);
        anim.setInterpolator(interpolatorDown);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tintColor = (Integer) animation.getAnimatedValue();
                applyTint(tintColor);
            }
        });
        // The scale and alpha listeners only record values; ObjectAnimator itself applies them to
        // the view.
        scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scaleXValue = (Float) valueAnimator.getAnimatedValue();
            }
        });
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scaleYValue = (Float) valueAnimator.getAnimatedValue();
            }
        });
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                alphaValue = (Float) valueAnimator.getAnimatedValue();
            }
        });
        // Stroke width is drawn in onDraw, so each update requests a redraw.
        strokeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                strokeWidthFloat = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return anim;
    }

    /**
     * 创建松开的动画效果
     */
    protected AnimatorSet createUpAnimator() {
        AnimatorSet anim = new AnimatorSet();
        // Each effect starts from the value recorded during the press and returns to its rest
        // value: white tint, full stroke width, scale 1 and alpha 1.
        ValueAnimator colorAnim = ValueAnimator.ofArgb(tintColor, WHITE);
        ValueAnimator strokeAnim = ValueAnimator.ofFloat(strokeWidthFloat, strokeWidth);
        ValueAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleXValue, 1);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleYValue, 1);
        ValueAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", alphaValue, 1);
        //0b0001 -- scale
        if ((animType & 0x01) != 0) {
            anim.playTogether(scaleX);
            anim.playTogether(scaleY);
        }
        //0b0100 -- alpha
        if ((animType & 0x04) != 0) {
            anim.playTogether(alpha);
        }
        //0b0010 -- bkgn_color
        if ((animType & 0x02) != 0) {
            anim.playTogether(colorAnim);
        }
        //0b1000
        if ((animType & 0x08) != 0) {
            if (strokeEnabled && strokeAnimEnabled) {
                anim.playTogether(strokeAnim);
            }
        }
        //按下时间
        if (lastPlayTime > 0) {
            anim.setDuration(lastPlayTime);
        } else {
            anim.setDuration(durationUp);
        }
        anim.setInterpolator(interpolatorUp);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tintColor = (Integer) animation.getAnimatedValue();
                applyTint(tintColor);
            }
        });
        strokeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                strokeWidthFloat = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return anim;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStroke(canvas);
    }

    /**
     * A MULTIPLY tint darkens the background by the given color; white leaves it as is, and the
     * default end color #b2b2b2 dims it.
     */
    public void applyTint(int tintColor) {
        setBackgroundTintList(ColorStateList.valueOf(tintColor));
        setBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
    }

    public void setAnimEnable(boolean enable) {
        animEnabled = enable;
    }

    /**
     * Read by handleTouch and both animator builders, so a new value applies from the next touch.
     */
    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public void setStrokeAnimEnable(boolean enable) {
        this.strokeAnimEnabled = enable;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeEnable(boolean enable) {
        this.strokeEnabled = enable;
    }

}
