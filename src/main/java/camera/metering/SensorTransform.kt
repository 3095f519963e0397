/*
 * Maps preview-space rectangles onto the camera sensor's active pixel array. configure reads the
 * sensor bounds, orientation and lens facing from CameraCharacteristics and stores the bounds in
 * sensorRect. buildTransform then chains a front-camera mirror, a rotation that undoes the
 * orientation, and a fill onto those bounds. sensorRect must be set before buildTransform runs.
 */
package camera.metering

import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics

class SensorTransform {
    private lateinit var previewMatrix: Matrix
    private lateinit var sensorRect: RectF

    /**
     * A zero width or height is refused because the preview rect becomes the source of
     * setRectToRect; a negative size still passes.
     */
    private fun isValidRect(rect: RectF): Boolean = rect.width() != 0f && rect.height() != 0f

    private fun buildTransform(isFrontCamera: Boolean, rotation: Int, rect: RectF): Matrix {
        val matrix = Matrix()
        // Need mirror for front camera.
        matrix.setScale(if (isFrontCamera) -1f else 1f, 1f)
        // Rotate back by the sensor orientation.
        matrix.postRotate(-rotation.toFloat())
        // Apply mirror and rotation to the preview rect
        matrix.mapRect(rect)
        // Scale the transformed preview rect onto the sensor active array
        val preview = Matrix()
        // With a back camera at 90 degrees, a 1080x1920 preview at the origin maps to
        // (0,-1080)-(1920,0), which FILL stretches independently in x and y onto the active array.
        preview.setRectToRect(rect, sensorRect, Matrix.ScaleToFit.FILL)
        // setConcat(preview, matrix) applies mirror and rotation first and the sensor scaling
        // last, so callers map preview coordinates with the single returned matrix.
        matrix.setConcat(preview, matrix)
        return matrix
    }

    fun configure(chr: CameraCharacteristics, previewRect: RectF) {
        require(isValidRect(previewRect)) { "previewRect" }
        val activeArraySize = chr.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        // 90 is used when the characteristics report no orientation.
        val sensorOrientation = chr.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
        sensorRect = RectF(activeArraySize)
        val lensFacing = chr.get(CameraCharacteristics.LENS_FACING)
        previewMatrix = buildTransform(
            lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT,
            sensorOrientation,
            previewRect
        )
    }
}
