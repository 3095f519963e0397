/*
 * Draws a four-corner crop region over a dimmed mask and lets the user reshape it by touch. The
 * shape lives in corners, in view coordinates; the drawing offsets treat index 0 as top-left, 1 as
 * top-right, 2 as bottom-right and 3 as bottom-left, and every touch handler and setRegion writes
 * to these same Point objects that onDraw reads. On a down event onTouchEvent classifies the touch
 * as corner, edge, interior or none. Each following move goes to dragPoint or dragPointWithRect,
 * dragLine or moveRegion, which check the new shape against the size rules and the region bounds
 * before changing corners, and then the view redraws. onSizeChanged must run before anything is
 * drawn or clamped, since it sets the region size and the path the mask is cut from. setRegion
 * animates the corners to a new shape and blocks touch handling through the intercept flag while
 * it plays.
 */
package com.vivo.resultpage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.base.common.utils.DensityUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.resultpage.R;

import animation.AnimationListener;
import animation.PointEvaluator;

public class OCRCropView extends View {
    private static final String TAG = "OCRCropView";
    private static final int defaultLineColor = R.color.crop_outline_color;
    private static final int defaultMaskColor = R.color.mask_color;
    /**
     * Tolerance, in pixels, within which a touch counts as on an edge; isTouchOnLine compares the
     * touch's distance to each side against it.
     */
    private static final int CLICK_LATENCY = 60;
    /**
     * Handle radius in dp; the constructor converts it to pixels as the default for circleRadius,
     * which a layout attribute may override.
     */
    private static final int  CIRCLE_RADIUS = 6;
    /**
     * Starting x and y for all four corners, so a new view has every corner at the origin until
     * setRegion or a drag moves them.
     */
    private int initialCoord = 0;
    private int lineColor;
    private int lineWidth;
    private int circleRadius;
    private int innerCircleRadius;
    private int maskColor;
    private int circleColor;
    private int angularSize;
    private static final int TOUCH_NONE = -1;
    private static final int TOUCH_IN_POINT = 1;
    private static final int TOUCH_ON_LINE = 2;
    private static final int TOUCH_IN_BOUNDS = 3;
    /**
     * One of the TOUCH_ constants, chosen on each down event and read on every move to pick the
     * drag handler; up and cancel reset it to TOUCH_NONE.
     */
    private int touchState;
    /**
     * Index of the edge hit on down, 0 for corners 0-1, 1 for 1-2, 2 for 2-3, 3 for 3-0, or -1;
     * written as a side effect of isTouchOnLine.
     */
    private int touchedLine;
    /**
     * Index of the corner handle hit on down, or -1; set by isTouchOnPoint and read by both
     * corner-drag methods.
     */
    private int touchedPoint;
    /**
     * Last seen touch position; moveRegion and dragLine take their deltas from it, and each move
     * event refreshes it so the deltas stay incremental.
     */
    private int lastTouchX;
    private int lastTouchY;
    private boolean showAngle;
    /**
     * When false, onDraw hides the view instead of drawing; it starts false, so setNeedDraw(true)
     * has to come before the first draw for the frame to appear.
     */
    private boolean needDraw;
    private boolean changeWithRect;
    /**
     * Half of lineWidth, used to pull the outline and handles inward so the stroke falls inside
     * the shape; a 2 px line moves each drawn corner 1 px in on both axes.
     */
    private float halfStrokeWidth;
    /**
     * Top-left of the allowed area in view coordinates; the clamps, regionPath, getRegion and
     * setRegion all measure from it.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Size of the allowed area, taken from the view size in onSizeChanged; before that both are 0,
     * so every clamp pins to the offset.
     */
    private int regionWidth;
    private int regionHeight;
    private Path regionPath;
    private Paint paint;
    /**
     * While true, onTouchEvent consumes every event without acting; setRegion's animation sets it
     * on start and clears it on end.
     */
    private boolean intercept;
    private boolean interceptTouchInBound;
    private boolean touchMoved;
    private Path maskPath;
    /**
     * Rebuilt on every draw: first along the raw corners for the mask cut-out, then inset by half
     * the stroke for the outline itself.
     */
    private Path outlinePath;
    private AnimatorSet animatorSet;
    private Point[] corners;
    private RectF bounds;
    /**
     * Smallest allowed distance, in pixels, that the size checks compare corner distances against;
     * initAttrs sets it to 200.
     */
    private float minSideLength;



    public OCRCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OCRCropView(Context context, AttributeSet attrs, int defStyle) {
        // The defaults are computed here, before initAttrs, so each one serves as the fallback
        // when the layout leaves that attribute out.
        super(context, attrs, defStyle);
        this.corners = new Point[4];
        this.lineColor = this.getResources().getColor(defaultLineColor);
        this.lineWidth = DensityUtils.INSTANCE.dpToPx(0.5F);
        this.circleRadius = DensityUtils.INSTANCE.dpToPx((float)CIRCLE_RADIUS);
        this.innerCircleRadius = DensityUtils.INSTANCE.dpToPx(0.0F);
        this.maskColor = this.getResources().getColor(defaultMaskColor);
        this.circleColor = this.getResources().getColor(defaultLineColor);
        this.angularSize = DensityUtils.INSTANCE.dpToPx(14.0F);
        this.touchState = -1;
        this.touchedLine = -1;
        this.touchedPoint = -1;
        this.halfStrokeWidth = 0.0F;
        this.regionPath = new Path();
        this.intercept = false;
        this.interceptTouchInBound = false;
        this.showAngle = false;
        this.changeWithRect = false;
        this.touchMoved = false;
        this.maskPath = new Path();
        this.outlinePath = new Path();
        this.bounds = new RectF();

        // Each corner gets its own Point, since drags and the animators mutate them in place.
        for(int i = 0; i < 4; ++i) {
            this.corners[i] = new Point(this.initialCoord, this.initialCoord);
        }

        // initAttrs also creates paint, so this call has to run before any draw.
        this.initAttrs(attrs);
    }

    /**
     * Strokes the shape with each corner pulled inward by half the stroke width plus the given
     * padding, with signs chosen per corner, so for corner 0 at (100,100) and a 2 px line the path
     * starts at (101,101). It resets outlinePath, so a caller that needs the raw-corner path must
     * use it first, as onDraw does with drawMask.
     */
    private void drawOutline(Canvas canvas, int paddingX, int paddingY) {
        this.paint.setColor(this.lineColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.outlinePath.reset();
        this.outlinePath.moveTo((float)this.corners[0].x + this.halfStrokeWidth + (float)paddingX, (float)this.corners[0].y + this.halfStrokeWidth + (float)paddingY);
        this.outlinePath.lineTo((float)this.corners[1].x - this.halfStrokeWidth - (float)paddingX, (float)this.corners[1].y + this.halfStrokeWidth + (float)paddingY);
        this.outlinePath.lineTo((float)this.corners[2].x - this.halfStrokeWidth - (float)paddingX, (float)this.corners[2].y - this.halfStrokeWidth - (float)paddingY);
        this.outlinePath.lineTo((float)this.corners[3].x + this.halfStrokeWidth + (float)paddingX, (float)this.corners[3].y - this.halfStrokeWidth - (float)paddingY);
        this.outlinePath.lineTo((float)this.corners[0].x + this.halfStrokeWidth + (float)paddingX, (float)this.corners[0].y + this.halfStrokeWidth + (float)paddingY);
        this.outlinePath.close();
        canvas.drawPath(this.outlinePath, this.paint);
    }

    /**
     * Fills the part of the allowed rectangle outside the shape: regionPath minus outlinePath,
     * which onDraw has just built along the raw corners.
     */
    private void drawMask(Canvas canvas) {
        this.maskPath.set(this.regionPath);
        this.maskPath.op(this.outlinePath, Path.Op.DIFFERENCE);
        this.paint.setColor(this.maskColor);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.maskPath, this.paint);
    }

    /**
     * Returns x + deltaX pinned to the range offsetX to offsetX + regionWidth; with offsetX 0 and
     * width 1080, clampX(1100, 0) gives 1080 and clampX(-5, 0) gives 0.
     */
    private int clampX(int x, int deltaX) {
        if (x + deltaX < this.offsetX) {
            return this.offsetX;
        } else {
            return x + deltaX > this.offsetX + this.regionWidth ? this.offsetX + this.regionWidth : x + deltaX;
        }
    }

    /**
     * Same as clampX on the vertical axis, using offsetY and regionHeight.
     */
    private int clampY(int y, int deltaY) {
        if (y + deltaY < this.offsetY) {
            return this.offsetY;
        } else {
            return y + deltaY > this.offsetY + this.regionHeight ? this.offsetY + this.regionHeight : y + deltaY;
        }
    }

    /**
     * True only when pt is at least minSideLength from both p1 and p2; dragPoint uses it to keep a
     * dragged corner that far from its two neighbours.
     */
    private boolean isFarFromBoth(Point pt, Point p1, Point p2) {
        double d1 = this.distance(pt, p1);
        double d2 = this.distance(pt, p2);
        float length = this.minSideLength;
        return d1 >= (double)length && d2 >= (double)length;
    }

    /**
     * True when pt is at least minSideLength from ptRef and strictly to its left;
     * dragPointWithRect uses it to keep the left side that far from the right side.
     */
    private boolean isFarAndLeftOf(Point pt, Point ptRef) {
        double distance = this.distance(pt, ptRef);
        return distance >= (double)this.minSideLength && (float)pt.x < (float)ptRef.x;
    }

    /**
     * Vertical counterpart of isFarAndLeftOf: far enough and strictly above ptRef, where a smaller
     * y is higher on screen.
     */
    private boolean isFarAndAbove(Point pt, Point ptRef) {
        double distance = this.distance(pt, ptRef);
        return distance >= (double)this.minSideLength && (float)pt.y < (float)ptRef.y;
    }

    /**
     * Takes the smallest of the four distances from the moved pair p1, p2 to the fixed pair p3, p4
     * and accepts only if it reaches minSideLength; with the limit at 200, a top edge dragged down
     * until corner 0 is 150 px above corner 3 is refused.
     */
    private boolean isQuadValid(Point p1, Point p2, Point p3, Point p4) {
        double dToSeg1 = Math.min(this.distance(p1, p3), this.distance(p1, p4));
        double dToSeg2 = Math.min(this.distance(p2, p3), this.distance(p2, p4));
        double distance = Math.min(dToSeg1, dToSeg2);
        return distance >= (double)this.minSideLength;
    }

    /**
     * True when each diagonal separates the two remaining corners, i.e. the quadrilateral p1-p2-p3-p4 is convex.
     */
    private boolean isNotCrossed(Point p1, Point p2, Point p3, Point p4) {
        float x1 = (float)p1.x;
        float y1 = (float)p1.y;
        float x2 = (float)p2.x;
        float y2 = (float)p2.y;
        float x3 = (float)p3.x;
        float y3 = (float)p3.y;
        float x4 = (float)p4.x;
        float y4 = (float)p4.y;
        // The first pair of cross products checks that p2 and p4 fall on opposite sides of the
        // line p1-p3, and the pair in the return checks p1 and p3 against the line p2-p4. Any zero
        // product, as when three corners are collinear, makes the result false, so flat shapes are
        // refused.
        float product1 = (x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1);
        float product2 = (x3 - x4) * (y1 - y4) - (x1 - x4) * (y3 - y4);
        return product1 * -product2 > 0.0F && ((x3 - x2) * (y4 - y2) - (y3 - y2) * (x4 - x2)) * ((x4 - x2) * (y1 - y2) - (x1 - x2) * (y4 - y2)) > 0.0F;
    }

    /**
     * True when the point lies on the same side of all four edges.
     */
    private boolean isInsideRegion(int x, int y) {
        Point p1 = this.corners[0];
        Point p2 = this.corners[1];
        Point p3 = this.corners[2];
        Point p4 = this.corners[3];
        // Each value is the cross product of an edge with the vector to the touch, so its sign
        // tells which side of that edge the touch is on. Accepting all-positive or all-negative
        // works for either winding, and a touch exactly on an edge gives 0 and counts as outside.
        int direction1 = (p2.x - p1.x) * (y - p1.y) - (p2.y - p1.y) * (x - p1.x);
        int direction2 = (p3.x - p2.x) * (y - p2.y) - (p3.y - p2.y) * (x - p2.x);
        int direction3 = (p4.x - p3.x) * (y - p3.y) - (p4.y - p3.y) * (x - p3.x);
        int direction4 = (p1.x - p4.x) * (y - p4.y) - (p1.y - p4.y) * (x - p4.x);
        return direction1 > 0 && direction2 > 0 && direction3 > 0 && direction4 > 0 || direction1 < 0 && direction2 < 0 && direction3 < 0 && direction4 < 0;
    }

    /**
     * Tests the four edges in index order and records the first one within CLICK_LATENCY in
     * touchedLine, or -1 when none is close; near a corner two edges can qualify and the lower
     * index wins.
     */
    private boolean isTouchOnLine(int x, int y) {
        if (this.distanceToSegment(this.corners[0], this.corners[1], new Point(x, y)) <= CLICK_LATENCY) {
            VTouchLog.debug(TAG, "touch line 0");
            this.touchedLine = 0;
        } else if (this.distanceToSegment(this.corners[1], this.corners[2], new Point(x, y)) <= CLICK_LATENCY) {
            VTouchLog.debug(TAG, "touch line 1");
            this.touchedLine = 1;
        } else if (this.distanceToSegment(this.corners[2], this.corners[3], new Point(x, y)) <= CLICK_LATENCY) {
            VTouchLog.debug(TAG, "touch line 2");
            this.touchedLine = 2;
        } else {
            if (this.distanceToSegment(this.corners[3], this.corners[0], new Point(x, y)) <= CLICK_LATENCY) {
                VTouchLog.debug(TAG, "touch line 3");
                this.touchedLine = 3;
                return true;
            }

            this.touchedLine = -1;
            return false;
        }

        return true;
    }

    /**
     * Hit-tests the handles with a radius of twice angularSize, so an angularSize of 42 px accepts
     * touches up to 84 px from a corner. The lowest matching index wins, and a miss leaves
     * touchedPoint unchanged, which is why onTouchEvent clears it first.
     */
    private boolean isTouchOnPoint(int x, int y) {
        for(int i = 0; i < 4; ++i) {
            if (Math.sqrt(Math.pow((double)(this.corners[i].x - x), 2.0D) + Math.pow((double)(this.corners[i].y - y), 2.0D)) <= (double)(this.angularSize * 2)) {
                VTouchLog.debug("point", "touch point" + i);
                this.touchedPoint = i;
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the styled attributes over the constructor defaults, except innerCircleRadius, whose
     * fallback is a literal 0; halfStrokeWidth is derived only after lineWidth is final so the
     * insets match the stroke paint gets.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.OCRCropView);
        this.lineColor = typedArray.getColor(R.styleable.OCRCropView_line_color, this.lineColor);
        this.lineWidth = (int)typedArray.getDimension(R.styleable.OCRCropView_line_width, (float)this.lineWidth);
        this.circleRadius = (int)typedArray.getDimension(R.styleable.OCRCropView_circle_radius, (float)this.circleRadius);
        this.innerCircleRadius = (int)typedArray.getDimension(R.styleable.OCRCropView_inner_circle_radius, 0.0F);
        this.maskColor = typedArray.getColor(R.styleable.OCRCropView_mask_color, this.maskColor);
        this.circleColor = typedArray.getColor(R.styleable.OCRCropView_circle_color, this.circleColor);
        this.angularSize = (int)typedArray.getDimension(R.styleable.OCRCropView_angular_size, (float)this.angularSize);
        this.halfStrokeWidth = (float)this.lineWidth / 2.0F;
        this.minSideLength = 200.0F;
        typedArray.recycle();
        this.paint = new Paint();
        this.paint.setStrokeWidth((float)this.lineWidth);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
    }

    /**
     * Translates all four corners by the finger's movement since the last event, truncated to
     * whole pixels. If any corner would leave the allowed area on an axis, that axis's delta drops
     * to 0 for every corner, so the shape never deforms: with a corner at x 5, offsetX 0 and a
     * delta of -10, the shape stays put horizontally but still follows vertical movement.
     */
    private void moveRegion(MotionEvent event) {
        int deltaX = (int)(event.getX() - (float)this.lastTouchX);
        int deltaY = (int)(event.getY() - (float)this.lastTouchY);

        Point point;
        int i;
        for(i = 0; i < 4; ++i) {
            point = this.corners[i];
            if (point.x + deltaX < this.offsetX) {
                deltaX = 0;
            }

            if (point.x + deltaX > this.offsetX + this.regionWidth) {
                deltaX = 0;
            }

            if (point.y + deltaY < this.offsetY) {
                deltaY = 0;
            }

            if (point.y + deltaY > this.offsetY + this.regionHeight) {
                deltaY = 0;
            }
        }

        for(i = 0; i < 4; ++i) {
            point = this.corners[i];
            point.x += deltaX;
            point.y += deltaY;
        }

    }

    /**
     * Moves the touched edge as a unit: edges 0 and 2 follow only vertical movement and edges 1
     * and 3 only horizontal. The two endpoints are copied, shifted and clamped by moveSegment, and
     * written back only if isQuadValid keeps them minSideLength from the other two corners, so a
     * refused step leaves corners untouched.
     */
    private void dragLine(MotionEvent event) {
        int deltaX = (int)(event.getX() - (float)this.lastTouchX);
        int deltaY = (int)(event.getY() - (float)this.lastTouchY);
        Point outNext;
        if (this.touchedLine == 0) {
            outNext = new Point(this.corners[0]);
            Point p2x = new Point(this.corners[1]);
            this.moveSegment(outNext, p2x, 0, deltaY);
            if (this.isQuadValid(outNext, p2x, this.corners[2], this.corners[3])) {
                this.corners[0].set(outNext.x, outNext.y);
                this.corners[1].set(p2x.x, p2x.y);
            }
        } else if (this.touchedLine == 1) {
            outNext = new Point(this.corners[1]);
            Point p2x = new Point(this.corners[2]);
            this.moveSegment(outNext, p2x, deltaX, 0);
            if (this.isQuadValid(outNext, p2x, this.corners[3], this.corners[0])) {
                this.corners[1].set(outNext.x, outNext.y);
                this.corners[2].set(p2x.x, p2x.y);
            }
        } else if (this.touchedLine == 2) {
            outNext = new Point(this.corners[2]);
            Point p2x = new Point(this.corners[3]);
            this.moveSegment(outNext, p2x, 0, deltaY);
            if (this.isQuadValid(outNext, p2x, this.corners[0], this.corners[1])) {
                this.corners[2].set(outNext.x, outNext.y);
                this.corners[3].set(p2x.x, p2x.y);
            }
        } else if (this.touchedLine == 3) {
            outNext = new Point(this.corners[3]);
            Point p2x = new Point(this.corners[0]);
            this.moveSegment(outNext, p2x, deltaX, 0);
            if (this.isQuadValid(outNext, p2x, this.corners[1], this.corners[2])) {
                this.corners[3].set(outNext.x, outNext.y);
                this.corners[0].set(p2x.x, p2x.y);
            }
        }

    }

    /**
     * Free corner drag: the touched corner jumps to the finger's position rather than moving by a
     * delta. The move is taken only if the shape with the new point in that corner's slot stays
     * convex, the point is more than 80 px from the diagonal joining the two neighbours, and it is
     * at least minSideLength from both neighbours; the stored position is then clamped to the
     * allowed area.
     */
    private void dragPoint(MotionEvent event) {
        Point point = new Point((int)event.getX(), (int)event.getY());
        if (this.touchedPoint == 0) {
            if (this.isNotCrossed(this.corners[1], this.corners[2], this.corners[3], point) && this.distanceToSegment(this.corners[1], this.corners[3], point) > 80.0D && this.isFarFromBoth(point, this.corners[1], this.corners[3])) {
                this.corners[this.touchedPoint].x = this.clampX((int)event.getX(), 0);
                this.corners[this.touchedPoint].y = this.clampY((int)event.getY(), 0);
            }
        } else if (this.touchedPoint == 1) {
            if (this.isNotCrossed(this.corners[2], this.corners[3], this.corners[0], point) && this.distanceToSegment(this.corners[0], this.corners[2], point) > 80.0D && this.isFarFromBoth(point, this.corners[0], this.corners[2])) {
                this.corners[this.touchedPoint].x = this.clampX((int)event.getX(), 0);
                this.corners[this.touchedPoint].y = this.clampY((int)event.getY(), 0);
            }
        } else if (this.touchedPoint == 2) {
            if (this.isNotCrossed(this.corners[3], this.corners[0], this.corners[1], point) && this.distanceToSegment(this.corners[3], this.corners[1], point) > 80.0D && this.isFarFromBoth(point, this.corners[1], this.corners[3])) {
                this.corners[this.touchedPoint].x = this.clampX((int)event.getX(), 0);
                this.corners[this.touchedPoint].y = this.clampY((int)event.getY(), 0);
            }
        } else if (this.touchedPoint == 3 && this.isNotCrossed(this.corners[0], this.corners[1], this.corners[2], point) && this.distanceToSegment(this.corners[2], this.corners[0], point) > 80.0D && this.isFarFromBoth(point, this.corners[0], this.corners[2])) {
            this.corners[this.touchedPoint].x = this.clampX((int)event.getX(), 0);
            this.corners[this.touchedPoint].y = this.clampY((int)event.getY(), 0);
        }

    }

    /**
     * Corner drag that keeps the shape an axis-aligned rectangle: moving a corner also moves the x
     * of the corner sharing its vertical side and the y of the corner sharing its horizontal side.
     * The finger position is clamped into the allowed area before any test.
     */
    private void dragPointWithRect(MotionEvent event) {
        Point point = new Point(this.clampX((int)event.getX(), 0), this.clampY((int)event.getY(), 0));
        Point temp;
        if (this.touchedPoint == 0) {
            // When the finger is at or past the opposite horizontal side, only the x part is
            // applied, and only if the left side stays minSideLength left of the right side;
            // otherwise, when it is at or past the opposite vertical side, only the y part is
            // applied under the matching above rule.
            temp = new Point(point.x, this.corners[0].y);
            if (point.y >= this.corners[3].y && this.isFarAndLeftOf(temp, this.corners[1])) {
                VTouchLog.debug(TAG, "onTouchPoint->enter temp.y");
                this.corners[0].x = point.x;
                this.corners[3].x = point.x;
            } else {
                temp = new Point(this.corners[0].x, point.y);
                if (point.x >= this.corners[1].x && this.isFarAndAbove(temp, this.corners[3])) {
                    VTouchLog.debug(TAG, "onTouchPoint->enter temp.x");
                    this.corners[0].y = point.y;
                    this.corners[1].y = point.y;
                }
            }

            // Then both axes are applied together when both distance rules hold and the resulting
            // shape is convex; the same three steps repeat below for corners 1, 2 and 3 with sides
            // and signs mirrored.
            temp = new Point(point.x, this.corners[0].y);
            Point temp2 = new Point(this.corners[0].x, point.y);
            if (this.isFarAndLeftOf(temp, this.corners[1]) && this.isFarAndAbove(temp2, this.corners[3]) && this.isNotCrossed(point, this.corners[1], this.corners[2], this.corners[3])) {
                VTouchLog.debug(TAG, "onTouchPoint->enter if");
                this.corners[3].x = this.corners[0].x = point.x;
                this.corners[1].y = this.corners[0].y = point.y;
            }
        } else if (this.touchedPoint == 1) {
            temp = new Point(point.x, this.corners[1].y);
            if (point.y >= this.corners[2].y && this.isFarAndLeftOf(this.corners[0], temp)) {
                this.corners[1].x = point.x;
                this.corners[2].x = point.x;
            } else {
                temp = new Point(this.corners[1].x, point.y);
                if (point.x <= this.corners[0].x && this.isFarAndAbove(temp, this.corners[2])) {
                    this.corners[1].y = point.y;
                    this.corners[0].y = point.y;
                }
            }

            temp = new Point(point.x, this.corners[1].y);
            Point temp2 = new Point(this.corners[1].x, point.y);
            if (this.isFarAndLeftOf(this.corners[0], temp) && this.isFarAndAbove(temp2, this.corners[2]) && this.isNotCrossed(this.corners[0], point, this.corners[2], this.corners[3])) {
                this.corners[2].x = this.corners[1].x = point.x;
                this.corners[0].y = this.corners[1].y = point.y;
            }
        } else if (this.touchedPoint == 2) {
            temp = new Point(point.x, this.corners[2].y);
            if (point.y <= this.corners[1].y && this.isFarAndLeftOf(this.corners[3], temp)) {
                this.corners[1].x = point.x;
                this.corners[2].x = point.x;
            } else {
                temp = new Point(this.corners[2].x, point.y);
                if (point.x <= this.corners[3].x && this.isFarAndAbove(this.corners[1], temp)) {
                    this.corners[2].y = point.y;
                    this.corners[3].y = point.y;
                }
            }

            temp = new Point(point.x, this.corners[2].y);
            Point temp2 = new Point(this.corners[2].x, point.y);
            if (this.isFarAndLeftOf(this.corners[3], temp) && this.isFarAndAbove(this.corners[1], temp2) && this.isNotCrossed(this.corners[0], this.corners[1], point, this.corners[3])) {
                this.corners[1].x = this.corners[2].x = point.x;
                this.corners[3].y = this.corners[2].y = point.y;
            }
        } else if (this.touchedPoint == 3) {
            temp = new Point(point.x, this.corners[3].y);
            if (point.y <= this.corners[0].y && this.isFarAndLeftOf(temp, this.corners[2])) {
                this.corners[0].x = point.x;
                this.corners[3].x = point.x;
            } else {
                temp = new Point(this.corners[3].x, point.y);
                if (point.x >= this.corners[2].x && this.isFarAndAbove(this.corners[0], temp)) {
                    this.corners[3].y = point.y;
                    this.corners[2].y = point.y;
                }
            }

            temp = new Point(point.x, this.corners[3].y);
            Point temp2 = new Point(this.corners[3].x, point.y);
            if (this.isFarAndLeftOf(temp, this.corners[2]) && this.isFarAndAbove(this.corners[0], temp2) && this.isNotCrossed(this.corners[0], this.corners[1], this.corners[2], point)) {
                this.corners[0].x = this.corners[3].x = point.x;
                this.corners[2].y = this.corners[3].y = point.y;
            }
        }

    }

    /**
     * Distance from pt to the segment start-end.
     */
    private double distanceToSegment(Point start, Point end, Point pt) {
        double segment = this.distance(start, end);
        double endToPt = this.distance(end, pt);
        double ptToStart = this.distance(pt, start);
        // A point on either endpoint, within 1e-6, is at distance 0, and a zero-length segment
        // falls back to the distance to end.
        if (!(ptToStart <= 1.0E-6D) && !(endToPt <= 1.0E-6D)) {
            if (segment <= 1.0E-6D) {
                return endToPt;
            } else if (ptToStart * ptToStart >= segment * segment + endToPt * endToPt) {
                return endToPt;
            } else if (endToPt * endToPt >= segment * segment + ptToStart * ptToStart) {
                return ptToStart;
            } else {
                // Otherwise the foot of the perpendicular lies inside the segment, so the height
                // is twice the Heron area over the base: for start (0,0), end (10,0) and pt (5,3),
                // p is about 10.83, the area is 15 and the result is 3.
                double p = (segment + endToPt + ptToStart) / 2.0D;
                return Math.sqrt((p - segment) * p * (p - endToPt) * (p - ptToStart)) * 2.0D / segment;
            }
        } else {
            return 0.0D;
        }
    }

    /**
     * Euclidean distance, with the squared differences summed in int arithmetic before the square
     * root.
     */
    private double distance(Point p1, Point p2) {
        return Math.sqrt((double)((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)));
    }

    /**
     * Shifts p1 and p2 in place by one shared delta; an axis whose delta would take either point
     * outside the allowed area is zeroed for both, so the edge keeps its length and direction.
     */
    private void moveSegment(Point p1, Point p2, int deltaX, int deltaY) {
        if (p1.x + deltaX < this.offsetX) {
            deltaX = 0;
        }

        if (p1.x + deltaX > this.offsetX + this.regionWidth) {
            deltaX = 0;
        }

        if (p1.y + deltaY < this.offsetY) {
            deltaY = 0;
        }

        if (p1.y + deltaY > this.offsetY + this.regionHeight) {
            deltaY = 0;
        }

        if (p2.x + deltaX < this.offsetX) {
            deltaX = 0;
        }

        if (p2.x + deltaX > this.offsetX + this.regionWidth) {
            deltaX = 0;
        }

        if (p2.y + deltaY < this.offsetY) {
            deltaY = 0;
        }

        if (p2.y + deltaY > this.offsetY + this.regionHeight) {
            deltaY = 0;
        }

        p1.x += deltaX;
        p1.y += deltaY;
        p2.x += deltaX;
        p2.y += deltaY;
    }

    public boolean getChangeWithRect() {
        return this.changeWithRect;
    }

    public void setChangeWithRect(boolean flag) {
        this.changeWithRect = flag;
    }

    /**
     * Returns new Point objects relative to offsetX and offsetY, so callers can edit the result
     * without touching the view's corners; it undoes the shift setRegion applies.
     */
    public Point[] getRegion() {
        Point[] result = new Point[4];

        for(int i = 0; i < 4; ++i) {
            result[i] = new Point(this.corners[i].x - this.offsetX, this.corners[i].y - this.offsetY);
        }

        return result;
    }

    /**
     * Expects at least four points in region-relative coordinates; they are copied, shifted by the
     * offset and clamped into the allowed area before use.
     */
    public void setRegion(Point[] points) {
        Point[] endpoints = new Point[]{new Point(points[0].x, points[0].y), new Point(points[1].x, points[1].y), new Point(points[2].x, points[2].y), new Point(points[3].x, points[3].y)};

        for(int i = 0; i < 4; ++i) {
            endpoints[i].x += this.offsetX;
            endpoints[i].y += this.offsetY;
            endpoints[i].x = this.clampX(endpoints[i].x, 0);
            endpoints[i].y = this.clampY(endpoints[i].y, 0);
        }

        // An unchanged shape only redraws; otherwise each corner is animated from its current
        // position to its target over 500 ms.
        if (!this.isSameRegion(this.corners, endpoints)) {
            ValueAnimator va1;
            // The animator set is built once; later calls reuse it and replace each child's start
            // and end values by index, which assumes child i drives corner i as built here.
            if (this.animatorSet == null) {
                this.animatorSet = new AnimatorSet();
                va1 = ValueAnimator.ofObject(new PointEvaluator(), new Object[]{this.corners[0], endpoints[0]});
                // Each update listener copies the animated Point into its corner and redraws, so
                // onDraw and the drag code see the animation through the shared corners.
                va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Point curValue = (Point)animation.getAnimatedValue();
                        OCRCropView.this.corners[0].set(curValue.x, curValue.y);
                        OCRCropView.this.invalidate();
                    }
                });
                ValueAnimator vaTwo = ValueAnimator.ofObject(new PointEvaluator(), new Object[]{this.corners[1], endpoints[1]});
                vaTwo.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Point curValue = (Point)animation.getAnimatedValue();
                        OCRCropView.this.corners[1].set(curValue.x, curValue.y);
                        OCRCropView.this.invalidate();
                    }
                });
                ValueAnimator vaThree = ValueAnimator.ofObject(new PointEvaluator(), new Object[]{this.corners[2], endpoints[2]});
                vaThree.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Point curValue = (Point)animation.getAnimatedValue();
                        OCRCropView.this.corners[2].set(curValue.x, curValue.y);
                        OCRCropView.this.invalidate();
                    }
                });
                ValueAnimator vaFour = ValueAnimator.ofObject(new PointEvaluator(), new Object[]{this.corners[3], endpoints[3]});
                vaFour.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Point curValue = (Point)animation.getAnimatedValue();
                        OCRCropView.this.corners[3].set(curValue.x, curValue.y);
                        OCRCropView.this.invalidate();
                    }
                });
                this.animatorSet.playTogether(new Animator[]{va1, vaTwo, vaThree, vaFour});
                this.animatorSet.setDuration(500L);

            } else {
                for (int i = 0; i < 4; ++i) {
                    ((ValueAnimator)this.animatorSet.getChildAnimations().get(i)).setObjectValues(new Object[]{this.corners[i], endpoints[i]});
                }
            }

            // A fresh listener is added on every call, and it removes all listeners from the set
            // when the animation ends or is cancelled; both of those callbacks snap the corners to
            // the exact targets. Start sets intercept so touches are ignored mid-animation, and
            // end clears it.
            this.animatorSet.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animation.removeAllListeners();
                    OCRCropView.this.corners[0].set(endpoints[0].x, endpoints[0].y);
                    OCRCropView.this.corners[1].set(endpoints[1].x, endpoints[1].y);
                    OCRCropView.this.corners[2].set(endpoints[2].x, endpoints[2].y);
                    OCRCropView.this.corners[3].set(endpoints[3].x, endpoints[3].y);
                    OCRCropView.this.invalidate();
                    OCRCropView.this.intercept = false;
                }

                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    OCRCropView.this.intercept = true;
                }

                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    animation.removeAllListeners();
                    OCRCropView.this.corners[0].set(endpoints[0].x, endpoints[0].y);
                    OCRCropView.this.corners[1].set(endpoints[1].x, endpoints[1].y);
                    OCRCropView.this.corners[2].set(endpoints[2].x, endpoints[2].y);
                    OCRCropView.this.corners[3].set(endpoints[3].x, endpoints[3].y);
                    OCRCropView.this.invalidate();
                }

            });
            this.animatorSet.start();
        } else {
            this.invalidate();
        }

    }

    /**
     * True only when both arrays are non-null, hold exactly four points, and match corner by
     * corner on both coordinates.
     */
    public boolean isSameRegion(Point[] old, Point[] points) {
        return points != null && points.length == 4 && old != null && old.length == 4 && points[0].equals(old[0].x, old[0].y) && points[1].equals(old[1].x, old[1].y) && points[2].equals(old[2].x, old[2].y) && points[3].equals(old[3].x, old[3].y);
    }

    public void setShowAngle(boolean showAngle) {
        this.showAngle = showAngle;
    }

    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setInterceptTouchInBound(boolean interception) {
        this.interceptTouchInBound = interception;
    }

    public void setOnClickRectListener(OCRCropView.OnClickRectListener listener) {
    }

    public void setOnAnimationListener(AnimationListener listener) {
    }

    /**
     * Takes the allowed area's size from the view's new size and rebuilds regionPath as that
     * rectangle at the offset; onDraw draws nothing while regionPath is empty, so nothing appears
     * before the first layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.regionWidth = w;
        this.regionHeight = h;
        this.regionPath.reset();
        this.regionPath.addRect((float)this.offsetX, (float)this.offsetY, (float)(this.offsetX + this.regionWidth), (float)(this.offsetY + this.regionHeight), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.regionPath.isEmpty()) {
            // The path is built along the raw corners because drawMask cuts the mask with it;
            // drawOutline then rebuilds the path inset, so the two calls cannot swap order.
            this.outlinePath.reset();
            this.outlinePath.moveTo((float)this.corners[0].x, (float)this.corners[0].y);
            this.outlinePath.lineTo((float)this.corners[1].x, (float)this.corners[1].y);
            this.outlinePath.lineTo((float)this.corners[2].x, (float)this.corners[2].y);
            this.outlinePath.lineTo((float)this.corners[3].x, (float)this.corners[3].y);
            this.outlinePath.lineTo((float)this.corners[0].x, (float)this.corners[0].y);
            this.outlinePath.close();
            if (this.needDraw) {
                this.drawMask(canvas);
                this.drawOutline(canvas, 0, 0);
                int paddingX = 0;
                int paddingY = 0;
                this.paint.setColor(this.circleColor);
                this.paint.setStyle(Paint.Style.FILL);
                // setColor also takes its alpha from circleColor; setAlpha then forces the handles
                // fully opaque.
                this.paint.setAlpha(255);
                // The handles sit at the same inset positions as the outline's corners, so each
                // circle is centred on a drawn corner.
                canvas.drawCircle((float)this.corners[0].x + this.halfStrokeWidth + (float)paddingX, (float)this.corners[0].y + this.halfStrokeWidth + (float)paddingY, (float)this.circleRadius, this.paint);
                canvas.drawCircle((float)this.corners[1].x - this.halfStrokeWidth - (float)paddingX, (float)this.corners[1].y + this.halfStrokeWidth + (float)paddingY, (float)this.circleRadius, this.paint);
                canvas.drawCircle((float)this.corners[2].x - this.halfStrokeWidth - (float)paddingX, (float)this.corners[2].y - this.halfStrokeWidth - (float)paddingY, (float)this.circleRadius, this.paint);
                canvas.drawCircle((float)this.corners[3].x + this.halfStrokeWidth + (float)paddingX, (float)this.corners[3].y - this.halfStrokeWidth - (float)paddingY, (float)this.circleRadius, this.paint);
            } else {
                // With needDraw false the view hides itself and leaves layout until it is made
                // visible again.
                this.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true for every event so the view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        VTouchLog.debug(TAG, "onTouchEvent");
        // During setRegion's animation, or after setIntercept(true), events are swallowed without
        // changing any touch state.
        if (this.intercept) {
            return true;
        } else {
            switch(event.getAction()) {
                // Action 0 is ACTION_DOWN: earlier hits are cleared, the start position stored,
                // and the touch classified with handles first, then edges, then the interior, so a
                // touch near a corner drags the corner even though it is also near two edges.
                case 0:
                    this.touchedPoint = -1;
                    this.touchedLine = -1;
                    this.lastTouchX = (int)event.getX();
                    this.lastTouchY = (int)event.getY();
                    if (this.isTouchOnPoint((int)event.getX(), (int)event.getY())) {
                        VTouchLog.debug(TAG, "isTouchOnPoint");
                        this.touchState = TOUCH_IN_POINT;
                    } else if (this.isTouchOnLine((int)event.getX(), (int)event.getY())) {
                        VTouchLog.debug(TAG, "isTouchOnLine");
                        this.touchState = TOUCH_ON_LINE;
                    } else if (this.isInsideRegion((int)event.getX(), (int)event.getY())) {
                        VTouchLog.debug(TAG, "isTouchOnBounds");
                        this.touchedPoint = -1;
                        this.touchedLine = -1;
                        this.touchState = TOUCH_IN_BOUNDS;
                    } else {
                        this.touchedPoint = -1;
                        this.touchedLine = -1;
                        this.touchState = TOUCH_NONE;
                    }
                    break;
                // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; the drag ends and the parent
                // may intercept again.
                case 1:
                case 3:
                    this.touchState = TOUCH_NONE;
                    this.lastTouchX = 0;
                    this.lastTouchY = 0;
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                // Action 2 is ACTION_MOVE: the handler chosen on down runs, then the stored
                // position moves to this event so the next delta starts here.
                case 2:
                    if (this.touchState == TOUCH_IN_POINT) {
                        VTouchLog.debug(TAG, "touch_state: TOUCH_IN_POINT");
                    	if (this.changeWithRect) {
                            this.dragPointWithRect(event);
                        } else {
                            this.dragPoint(event);
                        }
                    } else if (this.touchState == TOUCH_ON_LINE) {
                        VTouchLog.debug(TAG, "touch_state: TOUCH_ON_LINE");
                        this.dragLine(event);
                    } else if (this.touchState == TOUCH_IN_BOUNDS) {
                        VTouchLog.debug(TAG, "touch_state: TOUCH_IN_BOUNDS");
                        this.moveRegion(event);
                    }

                    this.invalidate();
                    this.lastTouchX = (int)event.getX();
                    this.lastTouchY = (int)event.getY();
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    this.touchMoved = true;
            }

            return true;
        }
    }

    public interface OnClickRectListener {
    }
}
