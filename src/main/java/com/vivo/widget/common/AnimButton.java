/*
 * Button that shrinks and tints its background while touched, then animates back on release.
 * Attributes and screen size are read at construction. onLayout picks the pressed scale from the
 * button's width and rebuilds the press animator, which onTouchEvent plays on ACTION_DOWN. Release
 * builds a fresh animator from the scale and tint last recorded by the press listeners, so it
 * reverses from wherever the press stopped. The scales, durations, interpolators and end tint are
 * static, so each construction or layout of any AnimButton overwrites them for every instance.
 */
package com.vivo.widget.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.Button;

import java.lang.reflect.Method;

@Deprecated
public class AnimButton extends Button {
  /**
   * Pressed scale used by the next down animator. onLayout resets it either to attrPressScaleX or
   * to 0.85.
   */
  private static float pressScaleX;
  private static float pressScaleY;
  /**
   * Attribute values kept so onLayout can restore them after a narrow button set 0.85.
   */
  private static float attrPressScaleX;
  private static float attrPressScaleY;
  private static int upDuration;
  private static int downDuration;
  private static float normalScale = 1.0f;
  /**
   * Resting tint. Opaque white under MULTIPLY leaves the background colors as they are.
   */
  private static int normalColor = 0xffffffff;
  private static PathInterpolator upInterpolator;
  private static PathInterpolator downInterpolator;
  private static int endTintColor;

  private AnimatorSet upAnimatorSet, downAnimatorSet;

  /**
   * Last animated scale and tint. Animator listeners update them, and the release animation uses
   * them as start values.
   */
  private float scaleX, scaleY;
  private int tintColor;

  /**
   * Buttons narrower than this fraction of the screen width get the deeper press scale.
   */
  private float minWidthRatio = 0.67f;
  private int screenWidth, screenHeight;

  /**
   * True when the ROM version is 12 or more, or when the version cannot be read.
   */
  private boolean animEnabled;

  public AnimButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initFromAttributes(context, attrs);
  }

  public AnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initFromAttributes(context, attrs);
  }

  private void initFromAttributes(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnimButton,
        0, R.style.AnimButton);

    pressScaleX = ta.getFloat(R.styleable.AnimButton_X_SCALE, 0.95f);
    pressScaleY = ta.getFloat(R.styleable.AnimButton_Y_SCALE, 0.95f);
    attrPressScaleX = pressScaleX;
    attrPressScaleY = pressScaleY;

    int upInterpolatorId = ta.getResourceId(R.styleable.AnimButton_UP_INTERPOLATOR,
        R.anim.vigour_anim_layout_touch_up_interpolator);
    upInterpolator = (PathInterpolator) AnimationUtils.
        loadInterpolator(context, upInterpolatorId);

    int downInterpolatorId = ta.getResourceId(R.styleable.AnimButton_DOWN_INTERPOLATOR,
        R.anim.vigour_anim_layout_touch_down_interpolator);
    downInterpolator = (PathInterpolator) AnimationUtils.
        loadInterpolator(context, downInterpolatorId);

    upDuration = ta.getInteger(R.styleable.AnimButton_UP_DURATION, 250);

    downDuration = ta.getInteger(R.styleable.AnimButton_DOWN_DURATION, 300);

    endTintColor = ta.getColor(R.styleable.AnimButton_END_TINT_COLOR, 0xffcacaca);

    ta.recycle();

    // Press animation is on by default from ROM version 12.
    float version = 12f;
    try {
      // Any failure to find or call getRomVersion keeps the default of 12, which leaves the
      // animation on.
      Class clazz = Class.forName("android.os.FtBuild");
      Method method = clazz.getMethod("getRomVersion");
      version = (float) method.invoke(null);
    } catch (Exception ex) {
    }
    animEnabled = version >= 12f;

    // Screen size is read only here, at construction.
    DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
    screenWidth = mDisplayMetrics.widthPixels;
    screenHeight = mDisplayMetrics.heightPixels;
  }

  private void createDownAnimator() {
    // The "color" animator's value reaches the background through the update listener, which calls
    // setTintColor.
    ObjectAnimator colorAnim = ObjectAnimator.ofArgb(this, "color",
        new int[]{normalColor, endTintColor});
    ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX",
        new float[]{normalScale, AnimButton.pressScaleX});
    ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY",
        new float[]{normalScale, AnimButton.pressScaleY});
    downAnimatorSet = new AnimatorSet();
    downAnimatorSet.setDuration(downDuration);
    downAnimatorSet.setInterpolator(downInterpolator);
    downAnimatorSet.playTogether(colorAnim, scaleXAnim, scaleYAnim);

    colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator animation) {
        tintColor = (int) animation.getAnimatedValue();
        setTintColor(tintColor);
      }
    });
    scaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator animation) {
        // Mirrors the animated scale into the field, so a release mid-press starts from the
        // current scale.
        scaleX = (float) animation.getAnimatedValue();
      }
    });
    scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator animation) {
        scaleY = (float) animation.getAnimatedValue();
      }
    });
  }

  public void playDownAnimation() {
    // Canceling the release animation first keeps both sets from driving the same properties at
    // once. Restarting the down set begins again from normalScale.
    if (upAnimatorSet != null) {
      upAnimatorSet.cancel();
    }
    // downAnimatorSet exists only after the first onLayout, so a touch before layout plays
    // nothing.
    if (downAnimatorSet != null) {
      downAnimatorSet.cancel();
      downAnimatorSet.start();
    }
  }

  public void playUpAnimation() {
    if (downAnimatorSet != null) {
      downAnimatorSet.cancel();
    }
    ObjectAnimator colorAnim = ObjectAnimator.ofArgb(this, "color",
        new int[]{tintColor, normalColor});
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX",
        new float[]{scaleX, normalScale});
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY",
        new float[]{scaleY, normalScale});
    upAnimatorSet = new AnimatorSet();
    // Duration scales with scaleX relative to pressScaleX. For example, scaleX 0.95 with
    // pressScaleX 0.95 keeps 250 ms at 250. A scaleX still at its initial 0, because no press
    // animation has run, gives 0.
    upAnimatorSet.setDuration((int) (upDuration * scaleX / pressScaleX));
    upAnimatorSet.setInterpolator(upInterpolator);
    upAnimatorSet.playTogether(colorAnim, scaleXAnim, scaleYAnim);

    colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator animation) {
        tintColor = (int) animation.getAnimatedValue();
        setTintColor(tintColor);
      }
    });
    colorAnim.addListener(new Animator.AnimatorListener() {
      public void onAnimationStart(Animator animation) {
      }

      public void onAnimationRepeat(Animator animation) {
      }

      public void onAnimationEnd(Animator animation) {
      }

      public void onAnimationCancel(Animator animation) {
      }
    });
    upAnimatorSet.start();
  }

  /**
   * MULTIPLY blends the tint with the background, so 0xffcacaca darkens it and 0xffffffff restores
   * it. With no background nothing changes.
   */
  public void setTintColor(int color) {
    Drawable myBlueDrawable = getBackground();
    if (myBlueDrawable != null) {
      myBlueDrawable.setTint(color);
      myBlueDrawable.setTintMode(PorterDuff.Mode.MULTIPLY);
      setBackground(myBlueDrawable);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Narrow buttons shrink further when pressed.
    if (getWidth() < (screenWidth * minWidthRatio)) {
      // On a 1080-pixel-wide screen the threshold is 1080 × 0.67 = 723.6. A 600-pixel button
      // therefore presses to 0.85, and an 800-pixel one to the attribute scale.
      AnimButton.pressScaleX = AnimButton.pressScaleY = 0.85f;
    } else {
      AnimButton.pressScaleX = attrPressScaleX;
      AnimButton.pressScaleY = attrPressScaleY;
    }
    // Rebuilt on each layout so the down animator uses the scale just chosen.
    createDownAnimator();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (isEnabled() && (animEnabled || allowAnim)) {
          playDownAnimation();
        }
        break;
      // Cancel is treated like release, so an interrupted gesture still restores size and tint.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (isEnabled() && (animEnabled || allowAnim)) {
          playUpAnimation();
        }
        break;
    }
    // Touch handling always continues in Button, so clicks and pressed state work as they would
    // without the animation.
    return super.onTouchEvent(event);
  }

  /**
   * Lets a caller turn the animation on even when the ROM version check left it off.
   */
  private boolean allowAnim = false;

  public void setAllowAnim(boolean allowAnim) {
    this.allowAnim = allowAnim;
  }

  public void setListener(AnimButtonListener listener) {
  }

  public interface AnimButtonListener {
  }
}
