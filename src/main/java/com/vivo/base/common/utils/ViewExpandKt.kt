package com.vivo.base.common.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

private val TAG = "ViewExpand"

/**
 * 通过反射设置ProgressBar的repeat属性为true
 */
fun ProgressBar.enableRepeatAnimation() {
    try {
        // A reflection failure is logged and swallowed, leaving the drawable unchanged.
        ReflectUtils.setFieldValue(this.indeterminateDrawable, "repeat", true)
    } catch (e: Exception) {
        VTouchLog.errorWithThrowable(TAG, "reflect progress error", e)
    }
}

/**
 * 设置view drawable 的gradient颜色
 * @param isSelect 是否选中
 * @param selectColor 选中颜色
 * @param normalColor 未选中颜色
 */
fun View.setGradientColor(isSelect: Boolean, selectColor: Int, normalColor: Int) {
    // Does nothing when the background is not a GradientDrawable; the same holds for the corner
    // setters below.
    val drawable = this.background as? GradientDrawable
    drawable?.setColor(if (isSelect) ResourceUtils.getColor(selectColor) else ResourceUtils.getColor(normalColor))
}

/**
 * 设置view drawable 的圆角大小
 * @param radius 弧度
 */
fun View.setGradientCornerRadius(radius: Float) {
    val drawable = this.background as? GradientDrawable
    drawable?.cornerRadius = radius
}

/**
 * 设置view drawable 的四个角的大小
 * @param topRadius 上方两个角的弧度
 * @param bottomRadius 下方两个角的弧度
 */
fun View.setGradientCornerRadii(topRadius: Float, bottomRadius: Float) {
    val drawable = this.background as? GradientDrawable
    // The array holds an (x, y) pair per corner in the order top-left, top-right, bottom-right,
    // bottom-left.
    drawable?.cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius)
}

/**
 * 根据选中状态设置ImageView图片的着色
 * @param isSelect 当前状态
 * @param selectColor 选中颜色
 * @param normalColor 未选中颜色
 */
fun ImageView.setImageTintByState(isSelect: Boolean, selectColor: Int, normalColor: Int) {
    val color = if (isSelect) ResourceUtils.getColor(selectColor) else ResourceUtils.getColor(normalColor)
    val drawable = drawable
    drawable?.setTint(color)
    // Re-sets the drawable so the view picks up the tint. A null drawable leaves the view with no
    // image.
    this.setImageDrawable(drawable)
}
