/*
 * Base state for a displayed document image: the bitmap, four corner points, orientation and the
 * display width those points are measured against.
 */
package com.vivo.resultpage.beans

import android.graphics.Bitmap
import android.graphics.Point
import java.io.Serializable

open class OfficeDocBean : Serializable {

    open var bitmap: Bitmap? = null
    open var points = arrayOf(DocPoint(0, 0), DocPoint(0, 0), DocPoint(0, 0), DocPoint(0, 0))
    open var orientation = "0"
    open var firstLoad = true
    open var mImageShowWidth: Int = 0
    open var isRegionChanged = false

    fun changePoints(imageShowWidth: Int) {
        if (imageShowWidth == this.mImageShowWidth) {
            return
        }

        // Each point is scaled by the new width over the old one and truncated, so going from 500
        // to 1000 moves (100, 40) to (200, 80).
        val f = imageShowWidth.toFloat() / this.mImageShowWidth
        points.forEach {
            it.set((it.x * f).toInt(), (it.y * f).toInt())
        }
        this.mImageShowWidth = imageShowWidth
    }

    open class DocPoint(x: Int, y: Int) : Point(x, y), Serializable
}
