/*
 * Restyles the positive and negative buttons of an AlertDialog, but only when the ROM version is
 * 13 or higher and the device is not a pad product. styleDialogButtons builds the positive
 * button's look in code: a StateListDrawable of rounded, stroked shapes whose stroke colour
 * changes on press or focus, a ColorStateList for its text, a 16 dip text size and a font weight.
 * styleDialogButtonsCompat instead takes a drawable and a colour from resources, picked by the
 * system theme-colour mode. Both give the negative button the same cancel text colour list. Both
 * read the buttons through getButton, so they must run once the dialog has been shown.
 */
package com.vivo.base.common.utils

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.widget.Button

import com.vivo.base.common.CommonApplication
import com.vivo.base.common.R

/**
 * AlertDialog按钮样式统一管理工具类
 */
object AlertDialogButtonStyler {
    /**
     * 获取按钮背景样式
     */
    private fun createButtonShape(): GradientDrawable {
        // Each call returns a new shape, so every state in createButtonBackground gets its own
        // instance and its own stroke; setSize makes 180×46 dp the intrinsic size the drawable
        // reports.
        val shape = GradientDrawable()
        shape.setSize(DensityUtils.dpToPx(180f), DensityUtils.dpToPx(46f))
        shape.setCornerRadius(DensityUtils.dpToPx(ScreenUtils.selectRadiusByLevel(23f, 23f, 23f, 23f)).toFloat())
        return shape
    }

    /**
     * 创建按钮背景layer（只在左右方向使用inset）
     */
    private fun createInsetLayer(shape: GradientDrawable): LayerDrawable {
        // The shape sits at index 0, which is the index the inset calls below address.
        val layer = LayerDrawable(arrayOf<Drawable>(shape))
        // 只在左右方向设置inset，上下不设置
        layer.setLayerInsetLeft(0, DensityUtils.dpToPx(0f))
        layer.setLayerInsetRight(0, DensityUtils.dpToPx(0f))
        return layer
    }

    /**
     * 应用按钮样式
     * @param btn 要设置样式的按钮
     */
    fun styleButton(btn: Button, boolean: Boolean = false) {
        // 设置按钮背景
        btn.setBackground(createButtonBackground())

        // 设置按钮文字颜色状态列表
        val states: Array<IntArray> = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_window_focused),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused, -android.R.attr.state_pressed, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )
        // Colours line up by index with the state sets, and ColorStateList takes the first set
        // that matches. So a disabled button gets the 0.4-alpha black even while pressed, and a
        // pressed button in an unfocused window matches the second set and shows plain black. A
        // pressed, enabled button in a focused window gets the 0.3-alpha black. The empty last set
        // is the fallback.
        val colors = intArrayOf(
            ResourceUtils.withAlpha(0.4f, Color.BLACK),
            Color.BLACK,
            ResourceUtils.withAlpha(0.3f, Color.BLACK),
            Color.BLACK,
            ResourceUtils.withAlpha(0.3f, Color.BLACK),
            Color.BLACK,
            Color.BLACK
        )
        val csl = ColorStateList(states, colors)
        btn.setTextColor(csl)
    }

    /**
     * Resources are chosen by priority: the delete style first, then the ok style when the system
     * theme-colour mode is on, and otherwise the cancel style. The background and the text colour
     * follow the same rule.
     */
    private fun applyButtonStyle(button: Button, isDeleteButton: Boolean = false) {
        button.setBackground(
            ResourceUtils.getDrawable(
                if (isDeleteButton) R.drawable.vigour_alert_dialog_btn_background_del
                else if (ThemeColorUtils.isThemeColorEnabled()) R.drawable.vigour_alert_dialog_btn_background_ok
                else R.drawable.vigour_alert_dialog_btn_background_cancel
            )
        )

        button.setTextColor(
            ResourceUtils.getColor(
                if (isDeleteButton) R.color.vigour_alert_dialog_btn_del
                else if (ThemeColorUtils.isThemeColorEnabled()) R.color.vigour_alert_dialog_btn_ok
                else R.color.vigour_alert_dialog_btn_cancel
            )
        )
    }


    /**
     * StateListDrawable matches states in the order they were added, so the pressed and focused
     * entries must come before the plain enabled entry, which would otherwise match first. Pressed
     * and focused states get a 3 dp stroke in black with alpha factor 0.3; the normal state gets a
     * solid black stroke. A disabled button matches none of the three sets.
     */
    fun createButtonBackground(): StateListDrawable {
        val textColor = (ResourceUtils.withAlpha(0.3f, Color.BLACK))
        ThemeColorUtils.getThemeColor()
        val stateList = StateListDrawable()

        // 按下状态
        val pressedShape = createButtonShape()
        pressedShape.setStroke(DensityUtils.dpToPx(3f), textColor)
        stateList.addState(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
            this.createInsetLayer(pressedShape)
        )

        // 聚焦状态
        val focusedShape = createButtonShape()
        focusedShape.setStroke(DensityUtils.dpToPx(3f), textColor)
        stateList.addState(
            intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled),
            this.createInsetLayer(focusedShape)
        )

        // 普通状态
        val normalShape = createButtonShape()
        normalShape.setStroke(DensityUtils.dpToPx(3f), Color.BLACK)
        stateList.addState(
            intArrayOf(android.R.attr.state_enabled),
            this.createInsetLayer(normalShape)
        )

        return stateList
    }


    /**
     * Returns with nothing changed unless the ROM version is 13 or higher and the device is not a
     * pad. Otherwise the positive button gets the coded background and text colours, then its size
     * and weight. requestLayout asks for a new measure pass, since the new background brings its
     * own intrinsic size.
     */
    fun styleDialogButtons(dialog: AlertDialog) {
        if (!SystemInfoUtils.isRomVersionAtLeast13() || DeviceTypeUtils.isPadProduct()) {
            return
        }
        // 设置确定按钮样式
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        this.styleButton(positiveButton)
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        FontWeightUtils.setFontWeight(positiveButton, FontWeightUtils.getFontVivo70())
        positiveButton.requestLayout()
        // 设置取消按钮文字颜色
        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // A dialog without a negative button returns null here, so the cancel colour list is
        // applied only when the button exists.
        if (negativeButton != null) {
            negativeButton.setTextColor(
                CommonApplication.instance.application
                    .resources.getColorStateList(R.color.vigour_alert_dialog_btn_text_cancel, null)
            )
        }
    }

    /**
     * 统一设置AlertDialog按钮样式
     * @param dialog AlertDialog实例
     */
    fun styleDialogButtonsCompat(dialog: AlertDialog) {
        // Same gate as styleDialogButtons, but the positive button takes its resource-based style
        // and keeps its existing text size.
        if (!SystemInfoUtils.isRomVersionAtLeast13() || DeviceTypeUtils.isPadProduct()) {
            return
        }
        // 设置确定按钮样式
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        applyButtonStyle(okButton)
        FontWeightUtils.setFontWeight(okButton, FontWeightUtils.getFontVivo70())

        // 设置取消按钮文字颜色
        val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        if (cancelButton != null) {
            cancelButton.setTextColor(
                CommonApplication.instance.application
                    .resources.getColorStateList(R.color.vigour_alert_dialog_btn_text_cancel, null)
            )
        }
    }
}
