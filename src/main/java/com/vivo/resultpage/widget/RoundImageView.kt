/*
 * Draws an image clipped to a rounded rectangle with a faint stroked border, or, in app-icon mode,
 * draws an icon enlarged to make up for transparent margins. onLayout records the measured size
 * into mWidth, mHeight and mRectF. onDraw then takes one of three paths: vector drawables draw as
 * they are, app icons go through drawAppIcon, and everything else goes through drawRoundImage
 * followed by drawEdge. mRectF is shared state: drawRoundImage insets it by one pixel at top and
 * bottom, and drawEdge and both default-bitmap fallbacks reuse whatever value it holds at that
 * moment.
 */
package com.vivo.resultpage.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Xfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import com.vivo.base.common.utils.DensityUtils
import com.vivo.resultpage.R

open class RoundImageView constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    var mWidth: Float = 0.0f
    var mHeight: Float = 0.0f

    /**
     * Corner radius in pixels, set by the borderRadius attribute in init or by setRoundCorner, and
     * used for both the clip shape and the border.
     */
    var mRoundCorner: Float = 0.0f

    val mPaint = Paint()
    val mEdgePaint = Paint()
    /**
     * Fallback bitmap, drawn stretched into mRectF when getDrawable() returns null; only
     * setDefaultDrawable assigns it.
     */
    var mDefaultBitmap: Bitmap? = null

    private var isAppIcon = false
    private var isSmallImage = false

    private val TAG = "RoundImageView"
    var mDefaultDrawable: Int? = 0
    /**
     * SRC_IN keeps source pixels only where the layer already has content, so anything drawn after
     * the white rounded rect is clipped to that shape.
     */
    val mXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    var mRectF = RectF()

    /**
     * Sets bounds so the drawable covers the whole view at its own aspect ratio, anchored at the
     * top-left. For example, a 50x50 drawable in a 200x100 view gives ratios 4 and 2, so the
     * bounds become 200x200 and the lower half spills past the view. It returns the same instance
     * with its bounds changed.
     */
    private fun fitDrawable(drawable: Drawable?): Drawable? {
        if (drawable == null) return null
        val preRatio =
            width * 1.0f / drawable.intrinsicWidth
        val heightRatio =
            height * 1.0f / drawable.intrinsicHeight
        val ratio = Math.max(preRatio, heightRatio)
        drawable.setBounds(
            0,
            0,
            (drawable.intrinsicWidth * ratio).toInt(),
            (drawable.intrinsicHeight * ratio).toInt()
        )
        return drawable
    }

    private fun drawEdge(canvas: Canvas) {
        canvas.drawRoundRect(mRectF, mRoundCorner, mRoundCorner, mEdgePaint)
    }

    private fun drawRoundImage(canvas: Canvas) {
        val drawable = fitDrawable(getDrawable())
        // Insets the clip rect by one pixel at top and bottom; this value stays in mRectF and is
        // the rect drawEdge strokes next.
        mRectF.set(0f, 1f, mWidth, mHeight - 1)
        // The offscreen layer makes SRC_IN compose against the rounded rect alone rather than
        // against what is already on the view's canvas.
        canvas.saveLayer(mRectF, mPaint)
        canvas.drawRoundRect(mRectF, mRoundCorner, mRoundCorner, mPaint)
        mPaint.xfermode = mXfermode
        // With no image matrix and no left or top padding, the drawable draws at its fitDrawable
        // bounds; otherwise only BitmapDrawable content is drawn through a computed matrix, and
        // other drawable types draw nothing.
        if (imageMatrix == null && paddingLeft == 0 && paddingTop == 0) {
            if (drawable != null) {
                drawable.draw(canvas)
            }
        } else if (drawable != null) {
            val bitmap = (drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val vWidth = width
                val vHeight = height
                val per = if (isSmallImage) 0.5f else 1.0f
                val scale: Float
                // Scales by height when the bitmap is relatively wider than the view, and by width
                // otherwise. A 400x200 bitmap in a 100x100 view gives scale 0.5, or 0.25 for small
                // images, which with dx 0 and dy 25 centres a 100x50 image.
                if (bitmapWidth * vHeight > vWidth * bitmapHeight) {
                    scale = vHeight * per / bitmapHeight.toFloat()
                } else {
                    scale = vWidth * per / bitmapWidth.toFloat()
                }
                val dx = (vWidth - bitmapWidth * scale) * 0.5f
                val dy = (vHeight - bitmapHeight * scale) * 0.5f
                val matrix = Matrix()
                matrix.setScale(scale, scale)
                // Only small images are translated to the centre; at full size the bitmap stays at
                // the top-left.
                if (isSmallImage) {
                    matrix.postTranslate(dx, dy)
                    // Turns the existing rounded rect opaque white, so the shrunken bitmap sits on
                    // a white rounded background.
                    canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)
                }
                canvas.drawFilter = PaintFlagsDrawFilter(
                    0,
                    Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                )
                canvas.drawBitmap(bitmap, matrix, mPaint)
            }
        } else {
            val bitmap = mDefaultBitmap
            if (bitmap != null && !bitmap.isRecycled) {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                canvas.drawBitmap(
                    bitmap,
                    Rect(
                        0,
                        0,
                        bitmapWidth,
                        bitmapHeight
                    ),
                    mRectF,
                    mPaint
                )
            }
        }
        // Cleared before restore so that the next frame draws its base rect without SRC_IN.
        mPaint.xfermode = null
        canvas.restore()
    }

    /**
     * Chooses its source the same way as drawRoundImage, but uses no layer or clip, so the icon
     * keeps its own outline.
     */
    private fun drawAppIcon(canvas: Canvas) {
        val drawable = fitDrawable(getDrawable())
        if (imageMatrix == null && paddingLeft == 0 && paddingTop == 0) {
            if (drawable != null) {
                drawable.draw(canvas)
            }
        } else if (drawable != null) {
            val bitmap = (drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null && !bitmap.isRecycled()) {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val viewWidth = getWidth()
                val viewHeight = getHeight()
                // Count transparent pixels in the lower half to enlarge icons with transparent margins
                val firstLineJ = bitmapHeight / 2
                var num = 0
                // Samples the column at x equal to half the bitmap height, from the bottom row up
                // to row firstLineJ, and counts fully transparent pixels; a height of 100 gives 51
                // samples.
                for (j in 0..firstLineJ) {
                    if (Color.alpha(bitmap.getPixel(firstLineJ, bitmapHeight - j - 1)) == 0) {
                        num++
                    }
                }
                // This is the share of sampled rows that are not transparent. With 10 transparent
                // out of 50 it is 0.8, and dividing the scale by it enlarges the icon 1.25 times
                // so its visible part fills more of the view.
                val transparentPer = 1 - num.toFloat() / firstLineJ
                var scale = 1f
                var dx = 0f
                var dy = 0f
                var per =
                    if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) 1.0f else 1f
                if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
                    scale = viewHeight * per / bitmapHeight
                } else {
                    scale = viewWidth * per / bitmapWidth
                }
                scale /= transparentPer
                val matrix = Matrix()
                matrix.setScale(scale, scale)
                // Offsets are computed after the enlargement, so the icon stays centred and its
                // transparent margins overflow equally on each side.
                dx = (viewWidth - bitmapWidth * scale) * 0.5f
                dy = (viewHeight - bitmapHeight * scale) * 0.5f
                matrix.postTranslate(dx, dy)
                canvas.setDrawFilter(
                    PaintFlagsDrawFilter(
                        0,
                        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                    )
                )
                canvas.drawBitmap(bitmap, matrix, mPaint)
            }
        } else {
            val bitmap = mDefaultBitmap
            if (bitmap != null && !bitmap.isRecycled) {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                canvas.drawBitmap(
                    bitmap,
                    Rect(
                        0,
                        0,
                        bitmapWidth,
                        bitmapHeight
                    ),
                    mRectF,
                    mPaint
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Vector drawables skip both rounding and icon scaling and draw with their own bounds.
        if (drawable is VectorDrawable) {
            drawable?.draw(canvas)
        } else if (isAppIcon) {
            drawAppIcon(canvas)
        } else {
            drawRoundImage(canvas)
            drawEdge(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()
        // Resets mRectF to the full view, which undoes the one-pixel inset left by an earlier
        // drawRoundImage.
        mRectF.set(0f, 0f, mWidth, mHeight)
    }

    /**
     * Only a BitmapDrawable resource sets mDefaultBitmap; any other drawable type leaves the
     * previous bitmap in place.
     */
    fun setDefaultDrawable(defaultRes: Int) {
        mDefaultDrawable = defaultRes
        val drawable2 = resources.getDrawable(mDefaultDrawable!!)
        if (drawable2 is BitmapDrawable) {
            mDefaultBitmap = (resources.getDrawable(mDefaultDrawable!!) as BitmapDrawable).bitmap
        }
    }

    fun setRoundCorner(corner: Float) {
        mRoundCorner = corner
    }

    fun setStrokeWidth(dip: Float) {
        // Converted from dp to pixels; the stroke is centred on mRectF's outline, so half its
        // width falls outside that rect.
        mEdgePaint.strokeWidth = DensityUtils.dpToPx(dip).toFloat()
    }

    fun setIfIsAppIcon(ifIsAppIcon: Boolean) {
        isAppIcon = ifIsAppIcon
    }

    fun setIfSmallImage(isSmallImage: Boolean) {
        this.isSmallImage = isSmallImage
    }

    fun setStrokeColor(color: Int) {
        mEdgePaint.color = color
    }

    fun setStrokeAlpha(alpha: Int) {
        mEdgePaint.alpha = alpha
    }

    init {
        mPaint.isAntiAlias = true
        mPaint.color = Color.WHITE
        mEdgePaint.isAntiAlias = true
        mEdgePaint.style = Paint.Style.STROKE
        mEdgePaint.color = resources.getColor(R.color.rect_color)
        // Alpha 8 out of 255 keeps the border faint; setStrokeAlpha can override it.
        mEdgePaint.alpha = 8
        context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0).apply {
            // Reads borderRadius in pixels, defaulting to 0 dp, which gives square corners.
            mRoundCorner = getDimensionPixelSize(
                R.styleable.RoundImageView_borderRadius,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.0f,
                    resources.displayMetrics
                ).toInt()
            ).toFloat()
            recycle()
        }
    }
}
