/*
 * Turns a normalised touch point into camera2 auto-focus and auto-exposure metering rectangles,
 * and computes a centred zoom crop of the sensor's active array. The point, in 0..1 coordinates,
 * is rotated by the given degrees and mapped into the crop rectangle. A square whose side is a
 * fraction of the crop's shorter edge is then placed around it and clamped to the crop. The focus
 * square uses 30 % of that edge and the exposure square 20 %. One shared instance is handed out
 * through getInstance.
 */
package com.vivo.base.common.utils

import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.MeteringRectangle
import android.util.SparseIntArray

class MeteringRegionCalculator {

    private val defaultRegion: Array<MeteringRectangle> =
        arrayOf(MeteringRectangle(0, 0, 0, 0, 0))

    // 聚焦最小比例
    private val minRatio = 0.022f

    // 测光区域比例
    private val AERatio = 0.20f

    // 聚焦区域比例
    private val AFRatio = 0.30f

    /**
     * Evaluates to 22 (0 + 1000 × 0.022) and becomes the weight of each MeteringRectangle. It must
     * stay declared after minRatio, because property initialisers run in order.
     */
    private val meteringRadius = lerp(0f, 1000f, minRatio)

    // socket 旋转角度表
    private val orientationMap: SparseIntArray = SparseIntArray().also {
        it.append(0, 90)
        it.append(1, 0)
        it.append(2, 270)
        it.append(3, 180)
    }

    companion object {
        /**
         * Created eagerly when the companion object is initialised.
         */
        private val instance = MeteringRegionCalculator()
        fun getInstance(): MeteringRegionCalculator {
            return instance
        }
    }

    private fun clamp(x: Int, min: Int, max: Int): Int {
        return if (x > max) max else if (x < min) min else x
    }

    /**
     * 线性插值
     * @param start float 起始点
     * @param stop float 结束点
     * @param amount float 插值0~1（相对位置）
     */
    private fun lerp(start: Float, stop: Float, amount: Float): Float {
        return start + (stop - start) * amount
    }

    // 按旋转角度转换归一化坐标
    private fun rotatePoint(x: Float, y: Float, degree: Int): PointF {
        // Rotates the point about the centre (0.5, 0.5); at 90 degrees, (0.2, 0.1) becomes (0.1,
        // 0.8). Any degree other than 90, 180 or 270 leaves the point unchanged.
        return when (degree) {
            90 -> {
                PointF(y, 1 - x)
            }
            180 -> {
                PointF(1 - x, 1 - y)
            }
            270 -> {
                PointF(1 - y, x)
            }
            else -> {
                PointF(x, y)
            }
        }
    }

    private fun buildMeteringRegions(
        x: Float,
        y: Float,
        ratio: Float,
        cropRegion: Rect,
        rotation: Int
    ): Array<MeteringRectangle?> {
        val size = 1
        val meteringRegions: Array<MeteringRectangle?> = arrayOfNulls<MeteringRectangle?>(size)

        // The side comes from the shorter crop edge, so the square fits either orientation. A
        // 4000×3000 crop with the focus ratio 0.30 gives halfEdge 450, which makes a 900-pixel
        // square.
        val radius = cropRegion.width().coerceAtMost(cropRegion.height())
        val halfEdge = (radius * ratio * 0.5f).toInt()
        val newPoint = rotatePoint(x, y, rotation)
        // The centre is offset by the crop's left and top, so the region lies in the same sensor
        // coordinates as cropRegion.
        val centerX = (cropRegion.left + newPoint.x * cropRegion.width()).toInt()
        val centerY = (cropRegion.top + newPoint.y * cropRegion.height()).toInt()
        val meteringRegion = Rect(
            centerX - halfEdge,
            centerY - halfEdge,
            centerX + halfEdge,
            centerY + halfEdge
        )
        // Clamping each edge keeps the region inside the crop, so near a border the square becomes
        // a smaller rectangle. A centre x of 100 with halfEdge 450 and crop left 0 gives left 0
        // and right 550.
        meteringRegion.left = clamp(meteringRegion.left, cropRegion.left, cropRegion.right)
        meteringRegion.top = clamp(meteringRegion.top, cropRegion.top, cropRegion.bottom)
        meteringRegion.right = clamp(meteringRegion.right, cropRegion.left, cropRegion.right)
        meteringRegion.bottom = clamp(meteringRegion.bottom, cropRegion.top, cropRegion.bottom)
        VTouchLog.debug("Camera2Manager", "mAERegions :$meteringRegion")
        meteringRegions[0] = MeteringRectangle(meteringRegion, meteringRadius.toInt())
        return meteringRegions
    }

    fun getAfRegions(x: Float, y: Float, cropRegion: Rect, rotation: Int): Array<MeteringRectangle?> {
        return buildMeteringRegions(x, y, AFRatio, cropRegion, rotation)
    }

    fun getAeRegions(x: Float, y: Float, cropRegion: Rect, rotation: Int): Array<MeteringRectangle?> {
        return buildMeteringRegions(x, y, AERatio, cropRegion, rotation)
    }

    /**
     * Keeps a centred rectangle covering 1/zoom of the active array on each axis, which preserves
     * the aspect ratio. A 4000×3000 array at zoom 2 gives Rect(1000, 750, 3000, 2250); zoom 1
     * returns the full array.
     */
    fun getZoomCropRegion( characteristics: CameraCharacteristics, zoom: Float): Rect {
        val canversize = characteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]!!
        val halfwidth = (canversize.width() / 2)
        val halfheight = (canversize.height() / 2)
        // To ensure that aspect ratio is maintained
        val cropWidth = (0.5f * canversize.width() / zoom).toInt()
        val cropheight = (0.5f * canversize.height() / zoom).toInt()
        return Rect(
            halfwidth - cropWidth, halfheight - cropheight, halfwidth + cropWidth,
            halfheight + cropheight
        )
    }
}
