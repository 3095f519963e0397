/*
 * Resolves colors, dimensions, drawables and strings through the application held by
 * CommonApplication and applies them to views, hiding an ImageView or TextView when its resource
 * id is -1 or its text is empty. setClickableText fills a format template with each
 * TextClickablePair's text, finds each inserted text and covers it with a color span, a
 * normal-style span and the pair's ClickableSpan. The TextView then gets the one shared
 * ClickableLinkMovementMethod, which only lets a tap reach those spans when the finger lifts near
 * where it went down.
 */
package com.vivo.base.common.utils

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import com.vivo.base.common.CommonApplication
import androidx.core.content.ContextCompat

object ResourceUtils {

    fun getColor(id: Int) = ContextCompat.getColor(CommonApplication.instance.application, id)

    /**
     * Helper function to add alpha to a color.
     *
     * @param alpha float alpha in range [0f~1f]. Any value over 1f will be clipped to 1f.
     * @param color color to apply the alpha to.
     *
     * @return a color that is transparent corresponding to given alpha and opaque color.
     */
    fun withAlpha(alpha: Float, color: Int): Int {
        // Scales the fraction to 0..255 and clamps it, so 0.5f gives 127 (0x7F) and a negative
        // alpha gives 0; toInt truncates rather than rounds.
        val alphaInt = Math.min(255, Math.max(0, (alpha * 255).toInt()))
        // The mask clears the color's own alpha byte, so adding the shifted alpha cannot carry
        // into the RGB bits; 0.5f applied to 0xFF112233 yields 0x7F112233.
        return (color and 0xffffff) + (alphaInt shl 24)
    }

    fun getDimensionPixelSize(id: Int) = CommonApplication.instance.application.resources.getDimensionPixelSize(id)

    fun getDrawable(id: Int): Drawable? = CommonApplication.instance.application.resources.getDrawable(id, null)

    fun getString(id: Int): String = CommonApplication.instance.application.resources.getString(id)

    fun getFormattedString(id: Int, vararg formatArgs: Any): String {
        return CommonApplication.instance.application.resources.getString(id, *formatArgs)
    }

    fun setImageRes(imageView: ImageView?, imageRes: Int) {
        // -1 marks "no image"; the view is hidden instead of keeping whatever image it showed
        // before.
        if (-1 != imageRes) {
            imageView?.setImageResource(imageRes)
        } else {
            imageView?.visibility = View.GONE
            VTouchLog.debug("ResourceUtils", "setImage id is invalid")
        }
    }

    fun setTextRes(textView: TextView?, textIdRes: Int) {
        if (-1 != textIdRes) {
            // A string resource that resolves to empty text also hides the view, through
            // setTextOrHide.
            setTextOrHide(textView, getString(textIdRes))
        } else {
            textView?.visibility = View.GONE
            VTouchLog.debug("ResourceUtils", "text id is invalid")
        }
    }

    /**
     * 设置文案，并在文案为空时隐藏TextView
     *
     * @param textView 文案控件
     * @param data     带设置的字符串
     */
    fun setTextOrHide(textView: TextView?, data: String?) {
        // A null view makes this a no-op.
        if (textView != null) {
            if (TextUtils.isEmpty(data)) {
                textView.visibility = View.GONE
            } else {
                textView.text = data
                // Visibility is set back explicitly because an earlier empty value may have hidden
                // the view.
                textView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 将多行多个TextClickablePair对象的文本内容和描述区域设置TextView内容，格式化后文本内共有多个可点击区域。
     * @param textView 文本控件
     * @param completeTextString 文本控件内容，可以包含格式化
     * @param textForegroundColor 文字颜色
     * @param  textViewClickablePair 描述文本区域和点击响应的TextClickablePair对象组成的可变长数组。其中在TextClickablePair对象的描述里，具体的文本内容不需要包含·、空格、换行等格式化内容。
     */
    @JvmStatic
    fun setClickableText(
        textView: TextView,
        completeTextString: String,
        textForegroundColor: Int,
        vararg textViewClickablePair: TextClickablePair
    ) {
        // The pairs' texts become the format arguments in the order given, so the template needs
        // one placeholder per pair, e.g. "Read %1$s and %2$s"; a placeholder with no matching pair
        // makes String.format throw.
        val arrayToHandle = textViewClickablePair.map { it.resString }.toTypedArray()
        val formatString = String.format(completeTextString, *arrayToHandle)
        val spannable = SpannableString(formatString)
        // start and end carry over between pairs: a pair whose text is not found reuses the
        // previous pair's range, or the whole string for the first pair.
        var start = 0
        var end = formatString.length
        for (pair in textViewClickablePair) {
            val subString = pair.resString
            if (formatString.contains(subString)) {
                // indexOf takes the first occurrence, so if a pair's text also appears earlier in
                // the template, the spans land on that earlier position.
                start = formatString.indexOf(subString)
                end = start + subString.length
            }
            spannable.setSpan(
                ForegroundColorSpan(textForegroundColor),
                start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.NORMAL),
                start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                pair.clickableSpan,
                start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // A transparent highlight stops a colored background from being drawn over a link while it
        // is being pressed.
        textView.highlightColor = Color.TRANSPARENT
        // Every TextView set up here shares one instance and therefore the same recorded touch
        // points.
        textView.movementMethod = ClickableLinkMovementMethod.obtain()
        textView.text = spannable
    }

    /**
     * 将多行多个TextClickablePair对象的文本内容和描述区域设置TextView内容，格式化后文本内共有多个可点击区域。
     * @param textView 文本控件
     * @param completeTextStringId 文本控件内容id，可以包含格式化
     * @param textForegroundColor 文字颜色
     * @param  textViewClickablePair 描述文本区域和点击响应的TextClickablePair对象组成的可变长数组。其中在TextClickablePair对象的描述里，具体的文本内容不需要包含·、空格、换行等格式化内容。
     */
    @JvmStatic
    fun setClickableTextById(
        textView: TextView,
        completeTextStringId: Int,
        textForegroundColor: Int,
        vararg textViewClickablePair: TextClickablePair
    ) {
        setClickableText(textView, getString(completeTextStringId), textForegroundColor, *textViewClickablePair)
    }

    /**
     * 对于带可点击Span标签的TextView，可以解决点击Span时同时点击父View的悖论的问题
     */
    private class ClickableLinkMovementMethod : LinkMovementMethod() {
        /**
         * Last down coordinates, truncated to whole pixels; they live in the shared instance, not
         * per view.
         */
        private var downPoint = IntArray(2)
        private var upPoint = IntArray(2)

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                downPoint[0] = event.x.toInt()
                downPoint[1] = event.y.toInt()
                // The down is consumed without calling super, so nothing reaches
                // LinkMovementMethod until the finger lifts.
                return true
            } else if (event.action == MotionEvent.ACTION_UP) {
                upPoint[0] = event.x.toInt()
                upPoint[1] = event.y.toInt()
                var touchWithinTextClickableSpan = true
                // Only a tap that moved less than touchSlop on both axes reaches
                // LinkMovementMethod, which fires the span under the lift point; with a slop of 8
                // px, a move of (3, 10) counts as a drag and returns true without a click.
                if (Math.abs(upPoint[0] - downPoint[0]) < touchSlop
                    && Math.abs(upPoint[1] - downPoint[1]) < touchSlop
                ) {
                    // super reports false when no span lies under the finger, so the up is then
                    // returned as unhandled.
                    touchWithinTextClickableSpan = super.onTouchEvent(widget, buffer, event)
                }
                return touchWithinTextClickableSpan
            }
            // Move, cancel and every other action are consumed and otherwise ignored.
            return true
        }

        companion object {
            private var instance: ClickableLinkMovementMethod? = null
            /**
             * Read once, when the companion is initialized, from the application's
             * ViewConfiguration.
             */
            private val touchSlop = ViewConfiguration.get(CommonApplication.instance.application)
                .scaledTouchSlop

            /**
             * Creates the instance on the first call and returns that same instance on every later
             * call.
             */
            fun obtain(): ClickableLinkMovementMethod? {
                if (instance == null) {
                    instance = ClickableLinkMovementMethod()
                }
                return instance
            }
        }
    }

    // 保存TextView中高亮文字和相应点击响应的类
    class TextClickablePair(val resString: String, val clickableSpan: ClickableSpan)
}
