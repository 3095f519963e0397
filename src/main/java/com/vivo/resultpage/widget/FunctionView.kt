/*
 * A horizontal row of action buttons built from a list of string resource ids. setValues rebuilds
 * all child views: a single id gets an inflated item with a fixed size, and several ids get
 * equally weighted TextViews. Each button shows its id's text and carries that id as its tag, and
 * buttons follows the order of values, so findButton can map an id to its view. onClick drops
 * rapid repeats and non-Int tags and forwards the rest to the ClickCallback, while updateNightMode
 * and updateButtonWidth restyle the stored buttons without rebuilding them.
 */
package com.vivo.resultpage.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.FontWeightUtils
import com.vivo.base.common.utils.setGradientColor
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.TypefaceUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.R
import kotlin.jvm.JvmOverloads

/**
 * 功能按钮的view
 */
class FunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {
    private var mContext: Context = context
    /**
     * Holds the buttons in the same order as values, which indexOfValue relies on.
     */
    private val buttons = ArrayList<TextView>()
    private var values: ArrayList<Int>?= null
    private var clickCallback: ClickCallback? = null

    /**
     * Returns -1 when values is null or lacks the id; for duplicate ids, the first index wins.
     */
    private fun indexOfValue(resId: Int?) = values?.run {
        if (contains(resId)) {
            indexOf(resId)
        } else {
            -1
        }
    } ?: -1

    private fun setButtonText(tv: TextView, resId: Int) {
        // The favourite id gets its label from SystemUiUtils with the favorites package name, and
        // every other id uses plain getString.
        tv.text = if (resId == R.string.vision_touchscan_add_jovi_favourite) {
            // 收藏
            SystemUiUtils.getFormattedAppLabel(resId, FAVORITES_PKG_NAME)
        } else {
            mContext.getString(resId)
        }
    }

    private fun getButtonRadius(): Float {
        // The radius is in dp and is converted to pixels by the callers.
        return ScreenUtils.selectRadiusByLevel(5f, 15f, 15f, 15f)
    }

    private fun setButtonSize(button: TextView) {
        // The cast needs the button to hold RelativeLayout params; only the single-button path
        // calls this.
        val params = button.layoutParams as RelativeLayout.LayoutParams
        // A foldable device in its folded state uses the foldable width resource.
        if (DeviceTypeUtils.isFoldable() && ScreenUtils.isFolderState()) {
            params.width = ScreenUtils.scaleDimension(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.function_single_button_foldable_size)).toInt()

        } else {
            params.width = ScreenUtils.scaleDimension(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.function_single_button_size)).toInt()
        }

        params.height = ScreenUtils.scaleDimension(
            ResourceUtils.getDimensionPixelSize(
                R.dimen.function_button_height)).toInt()
        button.layoutParams = params
    }

    fun getButton(index: Int): TextView?{
        // An out-of-range index returns null instead of throwing.
        return if (index in 0 until buttons.size) {
            buttons[index]
        } else {
            null
        }
    }

    fun findButton(resId: Int?): TextView? {
        val index = indexOfValue(resId)
        return if (index == -1) {
            null
        } else {
            getButton(index)
        }
    }

    fun setValues(values: ArrayList<Int>?) {
        VTouchLog.debug(TAG,"values ${values?.size}")
        this.values = values
        // Views are removed before the null and empty checks, but buttons is cleared only past
        // them, so for those inputs it keeps the previous views.
        this.removeAllViews()
        values ?: return
        if (values.isEmpty()) {
            return
        }
        // Visibility is set to VISIBLE here and is not hidden by this method.
        visibility = VISIBLE
        val size = values.size
        buttons.clear()
        if (size == 1) {
            // The whole inflated view is added to the row, while the TextView inside it is the
            // button that is stored and tagged.
            val contentView = LayoutInflater.from(mContext).inflate(R.layout.function_item, null)
            val item: TextView = contentView.findViewById(R.id.function_tv)
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.scaleDimension(14))
            item.setTextColor(context.getColorStateList(R.color.function_bottom_text_color))
            val k76RegularFont: Typeface? = TypefaceUtils.getDefaultTypeface()
            item.typeface = k76RegularFont
            // This text is replaced by setButtonText below.
            item.text = mContext.getString(values[0])
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = DensityUtils.dpToPx(getButtonRadius()).toFloat()
            // These fills are fixed colors; updateNightMode later swaps in color resources.
            if (NightModeUtils.tag) {
                gradientDrawable.setColor(Color.parseColor("#FF2F2F2F"))
            } else {
                gradientDrawable.setColor(Color.parseColor("#21D3D3D3"))
            }
            item.background = gradientDrawable
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            params.weight = 1f
            setButtonSize(item)
            setButtonText(item, values[0])
            // The tag carries the resource id, which onClick requires to be an Int.
            item.tag = values[0]
            addView(contentView, params)
            buttons.add(item)
            // The change-destination button gets no listener, so its clicks never reach the
            // callback.
            if (values[0] != R.string.vision_card_change_destination) {
                item.setOnClickListener(this)
            }
            return
        }
        for (i in 0 until size) {
            val item = TextView(mContext)
            item.gravity = Gravity.CENTER
            item.setSingleLine()
            item.ellipsize = TextUtils.TruncateAt.MARQUEE
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.scaleDimension(14))
            item.setTextColor(context.getColorStateList(R.color.function_bottom_text_color))
            val fontVivo65 = FontWeightUtils.getFontVivo65()
            FontWeightUtils.setFontWeight(item, fontVivo65)
            item.text = mContext.getString(values[i])
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = DensityUtils.dpToPx(getButtonRadius()).toFloat()
            if (NightModeUtils.tag) {
                gradientDrawable.setColor(Color.parseColor("#FF2F2F2F"))
            } else {
                gradientDrawable.setColor(Color.parseColor("#21D3D3D3"))
            }
            item.background = gradientDrawable
            setButtonText(item, values[i])
            // A width of 0 with weight 1 splits the row equally. With two buttons, each gets half
            // of what remains after four 8dp margins.
            val params = LayoutParams(
                0,
                ScreenUtils.scaleDimension(
                    ResourceUtils.getDimensionPixelSize(
                        R.dimen.function_button_height
                    )
                ).toInt()
            )
            params.marginStart = DensityUtils.dpToPx(8f)
            params.marginEnd = DensityUtils.dpToPx(8f)
            params.weight = 1f
            item.tag = values[i]
            addView(item, params)
            buttons.add(item)
            if (values[i] != R.string.vision_card_change_destination) {
                item.setOnClickListener(this)
            }
        }
    }

    /**
     * Recolors only the stored buttons, using color resources selected by the flag.
     */
    fun updateNightMode(isNightMode: Boolean) {
        for ( item in buttons) {
            item.setGradientColor(
                isNightMode,
                R.color.rp_function_item_bg_night,
                R.color.rp_function_item_bg
            )
        }
    }

    /**
     *   更新功能卡片
     */
    fun updateButtonWidth(isFirstFoldScreen: Boolean) {
        // Only the single-button layout is resized; a multi-button row is left unchanged.
        if (buttons.size == 1) {
            val layoutParams = buttons[0].layoutParams as RelativeLayout.LayoutParams
            if (!isFirstFoldScreen) {
                layoutParams.width = ScreenUtils.scaleDimension(
                    ResourceUtils.getDimensionPixelSize(
                        R.dimen.function_single_button_size
                    )
                ).toInt()
            } else {
                layoutParams.width = ScreenUtils.scaleDimension(
                    ResourceUtils.getDimensionPixelSize(
                        R.dimen.function_single_button_foldable_size
                    )
                ).toInt()
            }
            buttons[0].layoutParams = layoutParams
        }
    }

    override fun onClick(v: View?) {
        // Clicks that SystemUiUtils treats as rapid are swallowed before any tag check.
        if (SystemUiUtils.isRapidClick()) {
            return
        }
        v?.let {
            if (it.tag !is Int) {
                return@let
            }
            clickCallback?.onItemClick(it)
        }
    }

    /**
     * A null callback is allowed, and clicks are then dropped.
     */
    fun setOnCallBack(functionViewClickCallBack: ClickCallback?) {
        clickCallback = functionViewClickCallBack
    }

    interface ClickCallback {
        fun onItemClick(view: View)
    }

    companion object {
        private const val TAG = "FunctionView"
        private const val FAVORITES_PKG_NAME = "com.vivo.favorite"
    }
}
