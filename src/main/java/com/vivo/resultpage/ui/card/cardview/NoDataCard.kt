/*
 * Shows a card for a recognition result with no data, made of an image, a tip text and
 * reshoot/reselect buttons. setCardEntry must run first: it records flags from the entry's card
 * type and from the LauncherDataSource launch data. applyCardBackground then inflates the layout
 * and passes its views to setupContent, which picks the tip string by mCardType and decides which
 * buttons and spacing to show. After that it places the buttons on folded screens, adds the view
 * to the card and starts the image animation. onConfigurationChanged later looks the buttons up
 * again in the added view and repaints them for the current night mode.
 */
package com.vivo.resultpage.ui.card.cardview

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.executor.AppExecutors
import carddialog.UiProxy
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.FontSizeLimitUtils
import com.vivo.base.common.utils.FontWeightUtils
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.NoDataEntry
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import com.vivo.vivowidget.AnimRoundRectButton
import com.vivo.vtouch.common.datamanager.LauncherDataSource

class NoDataCard(
    context: Context
) : BaseCardView(
    context
) {
    /**
     * Set in setCardEntry when the entry's card type is -9995. isCardBackgroundEnabled reads it.
     */
    private var noDataPerson = false
    /**
     * Set in setCardEntry for card type -9993. It makes setupContent hide the whole button row and
     * enlarge the tip text instead.
     */
    private var noDataBeforeGoods = false
    /**
     * True when the launch business is "in_screen" or the launch data carries isFromAlbum. It
     * chooses the second string of each tip pair in selectTipResId.
     */
    private var isFromAlbum = false

    constructor(context: Context, uiProxy: UiProxy?) : this(context)

    /**
     * Runs after addCardView, so the lookups find the button views inside the inflated layout.
     * Each button is tied to its surrounding vg_reshoot or vg_reselect group through
     * ScreenUtils.setClickForwarder.
     */
    private fun bindRetakeButtons(v: View) {
        val reshootBtnTv = v.findViewById<View>(R.id.vision_card_error_button_reshoot)
        val reselectBtnTv = v.findViewById<View>(R.id.vision_card_error_button_reselect)
        val reshootLayout = v.findViewById<ViewGroup>(R.id.vg_reshoot)
        val reselectLayout = v.findViewById<ViewGroup>(R.id.vg_reselect)
        ScreenUtils.setClickForwarder(reshootBtnTv, reshootLayout)
        ScreenUtils.setClickForwarder(reselectBtnTv, reselectLayout)
    }

    /**
     * Returns the second id when the launch came from the album or in-screen, and the first id
     * otherwise. For example, with isFromAlbum true, card type -9988 gets
     * cm_translate_empty_tip_2_split.
     */
    private fun selectTipResId(garbageTips1: Int, noMessageTips: Int): Int {
        return if (this.isFromAlbum) noMessageTips else garbageTips1
    }

    /**
     * 无数据被选中的tips不一致，在此码表
     */
    private fun setupContent(
        parentView: View,
        tipsTv: TextView,
        errorImgIv: ImageView,
        reshootBtnTv: Button,
        reselectBtnTv: Button,
        buttonRoot: LinearLayout
    ) {
        var tips = R.string.cm_content_empty_tip_1_split
        var imgSrc = R.drawable.rp_ic_common_empty

        val reshootLayout = parentView.findViewById<ViewGroup>(R.id.vg_reshoot)
        val reselectLayout = parentView.findViewById<ViewGroup>(R.id.vg_reselect)

        val baseColor = ResourceUtils.getColor(R.color.cm_no_data_card_btn)
        val states = arrayOf<IntArray?>(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_window_focused),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused, -android.R.attr.state_pressed, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )
        val colors = intArrayOf(
            ResourceUtils.withAlpha(0.4f, baseColor),
            baseColor, ResourceUtils.withAlpha(0.3f, baseColor),
            baseColor, ResourceUtils.withAlpha(0.3f, baseColor),
            baseColor, baseColor
        )
        val stateList = ColorStateList(states, colors)
        if (reshootBtnTv is AnimRoundRectButton && reselectBtnTv is AnimRoundRectButton) {
            NightModeUtils.setNightMode(reshootBtnTv, 0)
            NightModeUtils.setNightMode(reselectBtnTv, 0)
            applyButtonTheme(reshootBtnTv, reselectBtnTv)
            FontWeightUtils.setFontWeight(reshootBtnTv, FontWeightUtils.getFontVivo80())
            FontWeightUtils.setFontWeight(reselectBtnTv, FontWeightUtils.getFontVivo80())
        }
        // Each branch only replaces the default tip id, except -9995, which also hides the
        // reselect button and its group. That early hiding is what later lets the in-screen branch
        // find both buttons gone and drop the button row. Unlisted types keep the default content
        // tip and are logged.
        when (mCardType) {
            -9991 -> {
                tips = selectTipResId(R.string.cm_literacy_empty_tip_1_split, R.string.cm_literacy_empty_tip_2_split)
            }

            -9995 -> {
                tips = selectTipResId(-1, R.string.cm_person_empty_tip_1_split)
                reselectBtnTv.visibility = View.GONE
                reselectLayout.visibility = View.GONE
            }

            -9988 -> {
                tips = selectTipResId(R.string.cm_translate_empty_tip_1_split, R.string.cm_translate_empty_tip_2_split)
            }

            -9981, -9980 -> {
                val scanTips = if (this.isFromAlbum) {
                    R.string.vision_scan_not_contact_picture_tips
                } else {
                    R.string.vision_scan_not_contact_picture_tips
                }
                tips = scanTips
            }

            -9993 -> {
                tips = R.string.vision_the_content_not_recognized
            }

            -9992 -> {
                tips = selectTipResId(R.string.cm_content_empty_tip_1_split, R.string.cm_content_empty_tip_2_split)
            }

            -9989 -> {
                tips = selectTipResId(R.string.cm_formula_empty_tip_1_split, R.string.cm_formula_empty_tip_2_split)
            }

            7999 -> {
                tips = selectTipResId(-1, R.string.cm_qr_empty_tip_1_split)
            }

            -9987 -> {
                val pptTips = if (this.isFromAlbum) {
                    R.string.vision_scan_not_contact_picture_tips
                } else {
                    R.string.vision_scan_not_contact_picture_tips
                }
                tips = pptTips
            }

            -9985 -> {
                tips = selectTipResId(R.string.vision_the_table_not_recognized_try_again, R.string.vision_the_table_not_recognized_chanage_mode)
            }

            -9986 -> {
                tips = selectTipResId(R.string.vision_the_text_not_recognized_try_again, R.string.vision_the_text_not_recognized_chanage_mode)
            }

            -9984 -> {
                tips = selectTipResId(R.string.vision_the_content_not_recognized_try_again, R.string.vision_the_content_not_recognized)
            }

            -9990 -> {
                tips = selectTipResId(R.string.cm_exam_empty_tip_1_split, R.string.cm_exam_empty_tip_2_split)
            }

            -9997 -> {
                tips = selectTipResId(R.string.cm_garbage_empty_tip_1_split, R.string.cm_garbage_empty_tip_2_split)
            }

            else -> {
                VTouchLog.error("NoDataCard", "other case")
            }
        }
        // On pads, line breaks are stripped from the resolved string, so the tip flows on one
        // line. setTextOrHide receives the text, and phones set the resource id directly.
        if (DeviceTypeUtils.isPadProduct()) {
            ResourceUtils.setTextOrHide(tipsTv, ResourceUtils.getString(tips).replace("\n", "", false))
        } else {
            ResourceUtils.setTextRes(tipsTv, tips)
        }

        ResourceUtils.setImageRes(errorImgIv, imgSrc)

        // A null launch data makes this false, so the default two-button layout is used.
        val isInScreen = LauncherDataSource.instance.getData()
            ?.business == "in_screen"
        reselectBtnTv.setOnClickListener { reselectClick() }
        // In camera-only recognition, reshoot simulates a BACK key press instead of leaving. It
        // runs on an executor thread because Instrumentation's synchronous key injection cannot be
        // called from the main thread. Failures are only printed.
        reshootBtnTv.setOnClickListener {
            if (isCameraOnlyRecognize) {
                AppExecutors.executeTask {
                    try {
                        val instrumentation = Instrumentation()
                        instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return@setOnClickListener
            }
            exitToLauncher()
        }

        // Card type -9993 drops both buttons regardless of launch mode. On phones it compensates
        // with a larger scaled 16dip tip, 40dp bottom padding and a 40dp image top margin.
        if (noDataBeforeGoods) {
            buttonRoot.visibility = View.GONE
            if (!DeviceTypeUtils.isPadProduct()) {
                tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.scaleDimension(16))
                tipsTv.setPaddingRelative(tipsTv.paddingStart, tipsTv.paddingTop, tipsTv.paddingEnd, DensityUtils.dpToPx(40f))
                (errorImgIv.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = DensityUtils.dpToPx(40f)
                FontWeightUtils.setFontWeight(tipsTv, FontWeightUtils.getFontVivo60())
            }
        } else {
            // Camera-only recognition forces the reshoot button visible even if it was hidden
            // earlier. The reselect button keeps whatever visibility the card type gave it.
            if (isCameraOnlyRecognize) {
                reshootBtnTv.visibility = View.VISIBLE
                reshootLayout.visibility = View.VISIBLE
            } else if (isInScreen) {
                reshootBtnTv.visibility = View.GONE
                reshootLayout.visibility = View.GONE
                // Selection is applied in a post, so it happens after the view is attached and any
                // focus handling has run.
                reselectBtnTv.post {
                    reselectBtnTv.clearFocus()
                    reselectBtnTv.isSelected = true
                }
                // This holds only when the card type already hid reselect. For example, -9995 in
                // in-screen mode has both buttons gone, so the row collapses and the phone-only
                // text enlargement is applied, the same as for -9993.
                if (reshootBtnTv.visibility == View.GONE && reselectBtnTv.visibility == View.GONE) {
                    buttonRoot.visibility = View.GONE
                    if (!DeviceTypeUtils.isPadProduct()) {
                        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.scaleDimension(16))
                        tipsTv.setPaddingRelative(tipsTv.paddingStart, tipsTv.paddingTop, tipsTv.paddingEnd, DensityUtils.dpToPx(40f))
                        (errorImgIv.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = DensityUtils.dpToPx(40f)
                        FontWeightUtils.setFontWeight(tipsTv, FontWeightUtils.getFontVivo60())
                    }
                }
            } else {
                // Font size is limited before the post below measures widths, so the measured
                // widths reflect the limited text size.
                FontSizeLimitUtils.limitFontSize(context, reselectBtnTv, 6)
                FontSizeLimitUtils.limitFontSize(context, reshootBtnTv, 6)
                // The post runs after layout, when getWidth returns measured values. For example,
                // with reshoot at 120px and reselect at 90px, reselect is set to 120px.
                reselectBtnTv.post {
                    // 两个按钮的长度设置为相同长度, 取较大值
                    val reselectBtnTvWidth = reselectBtnTv.getWidth()
                    val reshootBtnTvWidth = reshootBtnTv.getWidth()
                    if (reselectBtnTv is AnimRoundRectButton && reshootBtnTv is AnimRoundRectButton) {
                        if (reshootBtnTvWidth > reselectBtnTvWidth) {
                            reselectBtnTv.setWidth(reshootBtnTvWidth)
                        } else {
                            reshootBtnTv.setWidth(reselectBtnTvWidth)
                        }
                    } else {
                        if (reshootBtnTvWidth > reselectBtnTvWidth) {
                            reselectBtnTv.setWidth(reshootBtnTvWidth)
                        } else {
                            reshootBtnTv.setWidth(reselectBtnTvWidth)
                        }
                    }
                    reshootBtnTv.clearFocus()
                    reshootBtnTv.isSelected = true
                    reselectBtnTv.clearFocus()
                    reselectBtnTv.isSelected = true
                }
            }
        }
    }

    /**
     * True only when the launch source is "camera" and isOnlyRecognize is set. Missing launch data
     * yields false.
     */
    private val isCameraOnlyRecognize: Boolean
        get() {
            if (LauncherDataSource.instance.getData()?.sourceId == "camera") {
                if (LauncherDataSource.instance.getData()?.isOnlyRecognize == true) {
                    return true
                }
            }
            return false
        }

    private val isTextOrTableUnrecognized: Boolean
        get() {
            // This cast requires the bound entry to be a NoDataEntry. reselectClick checks the
            // type before reading this property.
            val cardType: Int = (mBaseEntry as NoDataEntry).cardType

            return cardType == -9986 || cardType == -9985 || cardType == -9984
        }

    /**
     * Colors are set directly on the buttons, not from resources, so they do not follow a theme
     * change by themselves. onConfigurationChanged calls this again. Night mode uses the night
     * title color for both border and text, and day mode uses black.
     */
    private fun applyButtonTheme(
        reshootBtnTv: AnimRoundRectButton,
        reselectBtnTv: AnimRoundRectButton
    ) {
        if (NightModeUtils.isNightMode()) {
            reshootBtnTv.setBgLineColor(ResourceUtils.getColor(R.color.main_title_color_night))
            reselectBtnTv.setBgLineColor(ResourceUtils.getColor(R.color.main_title_color_night))
            reselectBtnTv.setTextColor(ResourceUtils.getColor(R.color.main_title_color_night))
            reshootBtnTv.setTextColor(ResourceUtils.getColor(R.color.main_title_color_night))
        } else {
            reshootBtnTv.setBgLineColor(Color.BLACK)
            reselectBtnTv.setBgLineColor(Color.BLACK)
            reselectBtnTv.setTextColor(Color.BLACK)
            reshootBtnTv.setTextColor(Color.BLACK)
        }
    }

    /**
     * Used as the click handler of the reselect button in setupContent.
     */
    private fun reselectClick() {
        // Only reads the card type; no further action follows
        if (mBaseEntry is NoDataEntry && (this.isTextOrTableUnrecognized || this.isFormulaCardType)) {
            this.isFormulaCardType
        } else {
            mCardType
        }
    }

    private val isFormulaCardType: Boolean
        get() = -9989 == (mBaseEntry as NoDataEntry).cardType

    /**
     * An Activity host is simply finished. Any other context starts the launcher out-screen
     * action. NEW_TASK is needed there because the start does not come from an Activity, and
     * CLEAR_TOP reuses an existing instance in the task.
     */
    private fun exitToLauncher() {
        val context = context
        if (context is Activity) {
            var activity: Activity? = null
            context.let { activity = it }
            activity?.finish()
        } else {
            val intent = Intent("vivo.intent.action.vtouch.launcher.out_screen")
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

            val sourceId = LauncherDataSource.instance.getData()?.sourceId
            // A launch from Wi-Fi settings tells the launcher that the retake targets "wlan".
            // Other sources send no extra.
            if (sourceId == "settings_wifi") {
                intent.putExtra("retake", "wlan")
            }
            context.startActivity(intent)
        }
    }

    /**
     * The views are configured before addCardView, so visibility and text are final when the view
     * is attached. Each call inflates a new layout.
     */
    override fun applyCardBackground() {
        super.applyCardBackground()
        val v = LayoutInflater.from(viewContext).inflate(R.layout.vision_card_no_data, null)
        val errorImgIv = v.findViewById<ImageView>(R.id.vision_card_error_img)
        SystemUiUtils.setNightMode(errorImgIv, 0)
        val tipsTv = v.findViewById<TextView>(R.id.vision_card_error_tips)
        val reshootBtnTv = v.findViewById<AnimRoundRectButton>(R.id.vision_card_error_button_reshoot)
        val reselectBtnTv = v.findViewById<AnimRoundRectButton>(R.id.vision_card_error_button_reselect)
        val buttonRoot = v.findViewById<LinearLayout>(R.id.vision_card_error_button_root)

        setupContent(v, tipsTv, errorImgIv, reshootBtnTv, reselectBtnTv, buttonRoot)

        // Only folded devices showing both buttons move them apart, reshoot to the parent's end
        // and reselect to its start. The casts assume the buttons sit directly in a
        // RelativeLayout.
        if (DeviceTypeUtils.isFoldable()) {
            if (ScreenUtils.isFolderState() && reshootBtnTv.visibility == View.VISIBLE && reselectBtnTv.visibility == View.VISIBLE) {
                val layoutParams1 = reshootBtnTv.getLayoutParams() as RelativeLayout.LayoutParams
                layoutParams1.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_END)
                reshootBtnTv.setLayoutParams(layoutParams1)
                val layoutParams2 = reselectBtnTv.getLayoutParams() as RelativeLayout.LayoutParams
                layoutParams2.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_START)
                reselectBtnTv.setLayoutParams(layoutParams2)
            }
        }

        addCardView(v, false)
        bindRetakeButtons(v)

        // The image drawable is started only after the view is added, and only when it is
        // Animatable. Static drawables are left as they are.
        val anim: Drawable? = errorImgIv.getDrawable()
        if (anim != null && anim is Animatable) {
            anim.start()
        }
    }

    /**
     * Returns true for card types -9993 and -9995, the two cases that may hide buttons.
     */
    override fun isCardBackgroundEnabled(): Boolean {
        return noDataBeforeGoods || noDataPerson
    }

    /**
     * The flags are recomputed on every call before the superclass stores the entry. Entries that
     * are not a BaseEntry clear both type flags. isFromAlbum is read from the current launch data
     * at that moment.
     */
    override fun setCardEntry(cardEntry: Any): Boolean {
        noDataBeforeGoods = cardEntry is BaseEntry && cardEntry.cardType == -9993
        noDataPerson = cardEntry is BaseEntry && cardEntry.cardType == -9995
        this.isFromAlbum = LauncherDataSource.instance.getData()?.business == "in_screen" || LauncherDataSource.instance.getData()?.isFromAlbum == true
        VTouchLog.debug("NoDataCard", "initData: mNoDataBeforeGoods = $noDataBeforeGoods, mNoDataPerson=$noDataPerson")
        return super.setCardEntry(cardEntry)
    }

    /**
     * The buttons are found in the view added by applyCardBackground, so this expects that view to
     * be present.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val reshootBtnTv = findViewById<AnimRoundRectButton>(R.id.vision_card_error_button_reshoot)
        val reselectBtnTv = findViewById<AnimRoundRectButton>(R.id.vision_card_error_button_reselect)
        applyButtonTheme(reshootBtnTv, reselectBtnTv)
    }

    /**
     * The card shows no title header or function area. The safe calls skip views that do not
     * exist.
     */
    override fun onBindStart() {
        super.onBindStart()
        mCardTitleHead?.visibility = View.GONE
        mFunctionView?.visibility = View.GONE
    }

    companion object
}
