/*
 * Shapes a view into a rounded rectangle or a circle, with an optional border, by erasing pixels
 * with PorterDuff modes. init reads the layout attributes, creates the path, region and paint, and
 * pads the corner radii. onSizeChanged records the view size and rebuilds roundPath. draw paints
 * the border along roundPath and erases everything outside it. init must run before the other two,
 * since it creates bounds, roundPath and paint.
 */
package round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.health.widget.R;

@SuppressWarnings("unused")
public class RoundViewHelper {
    private static final int DEFAULT_BORDER_WIDTH_DP = 0;
    public boolean roundAsCircle = false;
    public int strokeColor;
    /**
     * Exponent of 1/3, used as the cube root in the corner curve.
     */
    private float cornerRatio = 1.0f / 3;
    public int defaultStrokeColor;
    public ColorStateList strokeColorStates;
    public int strokeWidth;
    public int cornerRadius;
    public int topLeftCorner;
    public int topRightCorner;
    public int bottomLeftCorner;
    public int bottomRightCorner;
    /**
     * Holds the full view size set by onSizeChanged. The rounded outline and the erase rectangle
     * span all of it; padding only limits the circle and clipRegion.
     */
    public RectF bounds;

    public Path roundPath;
    public Path clipPath;
    public Region clipRegion;

    public Paint paint;
    public Context context;

    // Corners follow the curve y = (r^3 - x^3)^(1/3), sampled every 0.5px.
    private void buildRoundedPath(int w, int h) {
        roundPath = new Path();
        float x;
        double y;

        // Draw bottom right
        roundPath.reset();
        roundPath.moveTo(w - bottomRightCorner, h);
        x = 0;
        // With r = bottomRightCorner, x = 0 gives the point (w - r, h) and x = r gives (w, h - r),
        // so this corner runs from the bottom edge up to the right edge. Because x never exceeds
        // r, r^3 - x^3 stays at zero or above, so pow never gets a negative base. For r = 10 the
        // 0.5 step gives 21 points; r = 0 adds just the corner point.
        while (x <= bottomRightCorner) {
            y = h + Math.pow(Math.pow(bottomRightCorner, 3) - Math.pow(x, 3), cornerRatio) - bottomRightCorner;
            roundPath.lineTo(w + x - bottomRightCorner, (float) y);
            x += 0.5f;
        }

        // Draw top right
        roundPath.lineTo(w, topRightCorner);
        // As x runs from r down to 0, the points go from (w, r) to (w - r, 0), continuing from the
        // right edge onto the top edge.
        x = topRightCorner;
        while (x >= 0) {
            y = -Math.pow(Math.pow(topRightCorner, 3) - Math.pow(x, 3), cornerRatio) + topRightCorner;
            roundPath.lineTo(w + x - topRightCorner, (float) y);
            x -= 0.5f;
        }

        // Draw top left
        roundPath.lineTo(topLeftCorner, 0);
        // The points go from (r, 0) to (0, r), where r = topLeftCorner.
        x = 0;
        while (x <= topLeftCorner) {
            y = -Math.pow(Math.pow(topLeftCorner, 3) - Math.pow(x, 3), cornerRatio) + topLeftCorner;
            roundPath.lineTo(topLeftCorner - x, (float) y);
            x += 0.5f;
        }

        // Draw bottom left
        roundPath.lineTo(0, h - bottomLeftCorner);
        // The points go from (0, h - r) to (r, h); close() then joins back to the start at (w -
        // bottomRightCorner, h).
        x = bottomLeftCorner;
        while (x >= 0) {
            y = Math.pow(Math.pow(bottomLeftCorner, 3) - Math.pow(x, 3), cornerRatio) + h - bottomLeftCorner;
            roundPath.lineTo(bottomLeftCorner - x, (float) y);
            x -= 0.5f;
        }

        roundPath.close();
    }

    /**
     * Adds 3dp to each positive radius, and a corner left at 0 takes cornerRadius instead.
     * cornerRadius is padded first, so the fallback is not padded twice. Example at density 2: a
     * cornerRadius of 12 becomes 18, a topLeftCorner of 0 becomes 18, and a topRightCorner of 4
     * becomes 10. A cornerRadius of 0 stays 0, and so do corners without their own value.
     */
    private void adjustCorners() {
        if (roundAsCircle) {
            // Corners are not used for a circle.
            return;
        }
        int borderWidthPx = dpToPx(context, 3);
        cornerRadius = (cornerRadius > 0) ? cornerRadius + borderWidthPx : 0;
        topLeftCorner = (topLeftCorner > 0) ? topLeftCorner + borderWidthPx : cornerRadius;
        topRightCorner = (topRightCorner > 0) ? topRightCorner + borderWidthPx : cornerRadius;
        bottomLeftCorner = (bottomLeftCorner > 0) ? bottomLeftCorner + borderWidthPx : cornerRadius;
        bottomRightCorner = (bottomRightCorner > 0) ? bottomRightCorner + borderWidthPx : cornerRadius;
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 2.75 is 8.25, plus 0.5 gives 8.75, which
     * truncates to 8.
     */
    public int dpToPx(Context context, int dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void init(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayoutAttrs);
        roundAsCircle = typedArray.getBoolean(R.styleable.RoundLayoutAttrs_round_as_circle, false);
        strokeColorStates = typedArray.getColorStateList(R.styleable.RoundLayoutAttrs_round_stroke_color);
        // The border color starts at the state list's default color, or white when the attribute
        // is absent. defaultStrokeColor keeps that value if strokeColor is changed later.
        if (strokeColorStates != null) {
            strokeColor = strokeColorStates.getDefaultColor();
            defaultStrokeColor = strokeColorStates.getDefaultColor();
        } else {
            strokeColor = defaultStrokeColor = Color.WHITE;
        }
        // A width of 0, the default, makes draw skip the border entirely.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAttrs_round_stroke_width, DEFAULT_BORDER_WIDTH_DP);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAttrs_round_corner, 0);
        topLeftCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAttrs_round_top_left_corner, 0);
        topRightCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAttrs_round_top_right_corner, 0);
        bottomLeftCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAttrs_round_bottom_left_corner, 0);
        bottomRightCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayoutAttrs_round_bottom_right_corner, 0);
        typedArray.recycle();

        bounds = new RectF();
        roundPath = new Path();
        clipRegion = new Region();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // Runs after all radii are read, so the fallback uses the final cornerRadius.
        adjustCorners();
    }

    public void draw(Canvas canvas) {
        // The first stroke, at twice strokeWidth, erases a band of strokeWidth on each side of the
        // outline. The second stroke keeps that width and paints strokeColor over the band in
        // SRC_OVER mode.
        if (strokeWidth > 0) {
            // Outer mask.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(roundPath, paint);

            // Stroke.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(roundPath, paint);
        }

        // Clear everything outside the rounded path.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // clipPath is kept between calls and reset, rather than allocated on every draw.
        if (clipPath == null) {
            clipPath = new Path();
        } else {
            clipPath.reset();
        }
        clipPath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
        // The rectangle minus roundPath leaves only the area outside the shape, which the DST_OUT
        // fill then erases.
        clipPath.op(roundPath, Path.Op.DIFFERENCE);
        canvas.drawPath(clipPath, paint);
    }

    /**
     * Must run before the first draw, because bounds start at zero size and roundPath starts
     * empty.
     */
    public void onSizeChanged(View view, int w, int h) {
        bounds.set(0, 0, w, h);
        updatePath(view);
    }

    public void updatePath(View view) {
        int parentRight = (int) bounds.width();
        int parentBottom = (int) bounds.height();
        RectF drawRect = new RectF();
        drawRect.left = view.getPaddingLeft();
        drawRect.top = view.getPaddingTop();
        drawRect.right = parentRight - view.getPaddingRight();
        drawRect.bottom = parentBottom - view.getPaddingBottom();

        roundPath.reset();
        // The radius is half the shorter side of the padded rectangle, but the center is the
        // center of the full bounds, using integer halves. Example: 200x100 with padding 10 gives
        // a 180x80 padded rectangle, a radius of 40 and a center of (100, 50).
        if (roundAsCircle) {
            float radius;
            PointF center = new PointF(parentRight / 2, parentBottom / 2);
            if (drawRect.width() >= drawRect.height()) {
                radius = drawRect.height() / 2;
            } else {
                radius = drawRect.width() / 2;
            }
            // Both branches add a circle with the same center and radius; they differ only in the
            // moveTo calls around it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                // Use Path.addCircle().
                roundPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
                roundPath.moveTo(0, 0);
                roundPath.moveTo(parentRight, parentBottom);
            } else {
                // Use Path.moveTo() and Path.addCircle().
                roundPath.moveTo(drawRect.left, center.y - radius);
                // center.y - radius + radius equals center.y.
                roundPath.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            // The rounded outline uses the full width and height and ignores padding.
            buildRoundedPath(parentRight, parentBottom);
        }

        // clipRegion receives only the part of roundPath inside the padded rectangle; draw does
        // not read it.
        Region regionTmp = new Region((int) drawRect.left, (int) drawRect.top, (int) drawRect.right, (int) drawRect.bottom);
        clipRegion.setPath(roundPath, regionTmp);
    }
}
