/*
 * Overlay that dims the whole view with a 40 percent black mask and cuts a rounded transparent
 * window, the aperture, outlined by a white 1 dp border. The aperture edges are computed once in a
 * static initializer from dimension resources and the top inset. Instances turn those edges into
 * pixel rects, while getCameraApertureRectF returns the same region as fractions of the focused
 * display's size. currentDisplayId is static, so every instance and the static getter share it.
 */
package com.vivo.base.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vivo.base.CameraScanApplication;
import com.vivo.base.common.utils.DensityUtils;
import com.vivo.base.common.utils.DisplayUtils;
import com.vivo.base.common.utils.ScreenUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.camerascan.R;

import modelitem.TopInsetHelper;

public class CameraApertureView extends View {
    private static boolean hasAltLayout;
    private static final int CORNER_RADIUS = 12;
    private static int apertureLeft;
    private static int apertureTop;
    private static int apertureRight;
    private static int apertureBottom;
    private static int currentDisplayId = -1;
    private RectF apertureRect = null;
    private Paint maskPaint = null;
    private Paint clearPaint = null;
    private Paint borderPaint = null;
    private RectF screenRect = null;
    private int cornerRadius;
    private PaintFlagsDrawFilter drawFilter = null;

    static {
        // Runs once when the class loads, so later resource or orientation changes do not update
        // these edges; hasAltLayout selects between the two sets of dimensions.
        Resources resources = CameraScanApplication.getInstance().getApplication().getResources();
        apertureLeft = hasAltLayout ? (int) resources.getDimension(R.dimen.camera_border_left_to_left_dp) : 0;
        apertureTop = (int) resources.getDimension(hasAltLayout ? R.dimen.camera_border_top_to_top_dp : R.dimen.function_item_width);
        apertureTop += TopInsetHelper.INSTANCE.getTopOffset();
        // The right edge mirrors the left margin across the current screen width.
        apertureRight = ScreenUtils.getCurrentScreenWidth(resources.getConfiguration().orientation) - apertureLeft;
        apertureBottom = hasAltLayout ? (int) resources.getDimension(R.dimen.camera_border_bottom_to_bottom_dp_ex) : 0;
    }

    public CameraApertureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private static float computeBottomInset(int displayId) {
        Resources resources = CameraScanApplication.getInstance().getApplication().getResources();
        float bottomInset = apertureBottom;
        // The ear height is added only on display 0 and only when virtual keys are supported.
        if (displayId == 0 && DisplayUtils.INSTANCE.isSupportVirtualKey(CameraScanApplication.getInstance().getApplication())) {
            bottomInset += resources.getDimension(R.dimen.ear_height);
        }

        return bottomInset;
    }

    public static RectF getCameraApertureRectF(int displayId) {
        // Screen size comes from the focused display, not from displayId, which only affects the
        // bottom inset; the call also updates the shared currentDisplayId.
        currentDisplayId = ScreenUtils.getFocusedDisplayId(CameraScanApplication.getInstance().getApplication());
        float screenWidth = ScreenUtils.getScreenWidthByDisplayId(currentDisplayId);
        float screenHeight = ScreenUtils.getScreenHeightByDisplayId(currentDisplayId);
        VTouchLog.debug("CropImageView", "getCameraApertureRectF screenSize:" + screenWidth + " x " + screenHeight + ",mCurrentDisplayId:" + currentDisplayId);
        float yTop = (float) TopInsetHelper.INSTANCE.adjustTop(apertureTop) + DisplayUtils.INSTANCE.getTopInsetHeight();
        // Bottom edge as a fraction of screen height: the inset is converted from dp and the edge
        // is moved down by 8 dp. A 2400 px screen, a 200 px inset and 24 px for 8 dp give (2400 -
        // 200 + 24) / 2400 = 0.9267.
        float yBot = (screenHeight - DensityUtils.INSTANCE.dpToPx(computeBottomInset(displayId)) + DensityUtils.INSTANCE.dpToPx(8.0f)) / screenHeight;

        return new RectF((float) apertureLeft / screenWidth, yTop / screenHeight, (float) apertureRight / screenWidth, yBot);
    }

    private void initPaints() {
        // A software layer gives the view its own buffer, so the DST_OUT paint erases only the
        // mask drawn earlier in onDraw rather than the content beneath the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Resources resources = CameraScanApplication.getInstance().getApplication().getResources();
        this.apertureRect = new RectF(apertureLeft,
                TopInsetHelper.INSTANCE.adjustTop(apertureTop),
                apertureRight, ScreenUtils.getCurrentScreenHeight(resources.getConfiguration().orientation) -
                DensityUtils.INSTANCE.dpToPx(getBottomSize()));
        currentDisplayId = ScreenUtils.getFocusedDisplayId(getContext());
        this.maskPaint = new Paint();
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(102); // 透明度为40%
        maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        maskPaint.setXfermode(null);
        this.clearPaint = new Paint();
        clearPaint.setColor(Color.BLACK);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        DensityUtils densityUtils = DensityUtils.INSTANCE;
        borderPaint.setStrokeWidth(densityUtils.dpToPx(1.0f));
        cornerRadius = densityUtils.dpToPx(CORNER_RADIUS);
        // Clears no flags and adds anti-aliasing and bitmap filtering to every paint used on the
        // canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private static float getBottomSize() {
        Resources resources = CameraScanApplication.getInstance().getApplication().getResources();
        float bottomSize = apertureBottom;
        // Unlike computeBottomInset, this adds the ear height on any display when virtual keys are
        // supported.
        if (DisplayUtils.INSTANCE.isSupportVirtualKey(CameraScanApplication.getInstance().getApplication())) {
            bottomSize += resources.getDimension(R.dimen.ear_height);
        }

        return bottomSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.screenRect == null) {
            // Sized once from the first drawn size; only onMovedToDisplay replaces it.
            this.screenRect = new RectF(0, 0, getWidth(), getHeight());
        }
        canvas.setDrawFilter(drawFilter);
        // 使用 PorterDuffXfermode 来绘制
        canvas.drawRect(screenRect, maskPaint);
        // DST_OUT clears the window out of the mask drawn just before; the border is drawn
        // afterwards so it is not erased.
        canvas.drawRoundRect(apertureRect, cornerRadius, cornerRadius, clearPaint);
        canvas.drawRoundRect(apertureRect, cornerRadius, cornerRadius, borderPaint);
    }

    @Override
    public void onMovedToDisplay(int displayId, Configuration config) {
        // Because currentDisplayId is static, the move is skipped whenever any instance or the
        // static getter has already recorded this display.
        if (currentDisplayId == displayId) {
            return;
        }

        currentDisplayId = displayId;
        // Both rects are rebuilt from the new display's size.
        this.apertureRect = new RectF(apertureLeft, TopInsetHelper.INSTANCE.adjustTop(apertureTop),
                apertureRight, (float) ScreenUtils.getScreenHeightByDisplayId(currentDisplayId) - DensityUtils.INSTANCE.dpToPx(getBottomSize()));

        this.screenRect = new RectF(0f, 0f, (float) ScreenUtils.getScreenWidthByDisplayId(currentDisplayId),
                (float) ScreenUtils.getScreenHeightByDisplayId(currentDisplayId));
    }
}
