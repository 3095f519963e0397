/*
 * BaseCardView is an abstract RelativeLayout that inflates a shared card frame and lets subclasses
 * fill it through open hooks. The frame has a head with icon, title and menu button, a main
 * content column and a FunctionView button row. bindCardEntry sets the binding order: setCardEntry
 * stores the entry and resets the button list, then the start, menu, content, tail, background and
 * footer steps run, and the collected button values go to the FunctionView. View fields stay null
 * until initView runs, and because every use is a safe call, binding before that changes nothing.
 * Card exposure is reported through a draw listener that is added on attach, removes itself after
 * the first visible draw, and is also removed on detach.
 */
package com.vivo.resultpage.ui.card.cardview

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemInfoUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.TypefaceUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.base.common.utils.setGradientColor
import com.vivo.base.common.utils.setImageTintByState
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import com.vivo.resultpage.beans.cardbean.basebean.DetailBean
import com.vivo.resultpage.ui.card.CardLayout
import com.vivo.resultpage.widget.FunctionView
import com.vivo.resultpage.widget.RoundImageView
import com.vivo.vtouch.buriedpoint.data.EventExposureCard
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import com.vivo.vtouch.buriedpoint.data.PullRequestParams
import app.analytics.AnalyticsTimer
import cardmenu.CardMenuHelper
import com.bumptech.glide.Glide as ImageLoader
import popup.CardPopupWindow

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import kotlin.jvm.JvmOverloads

abstract class BaseCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs), FunctionView.ClickCallback {
    companion object {
        private const val TAG = "BaseCardView"
        /**
         * mCardType starts at this value and keeps it until reportButtonClick or bindCardType sets
         * it, so an exposure reported before then sends "-1".
         */
        private const val TYPE_ERROR = -1
    }

    /**
     * This is only written here, by setCardChangeListener, and is left for subclasses in the
     * module to read.
     */
    internal var mCardChangeListener: CardLayout.CardChangeListener? = null
    /**
     * setCardEntry replaces this with an empty list on every bind. Subclass hooks add to it, and
     * bindCardEntry passes the result to mFunctionView.setValues.
     */
    protected var mButtonValues: ArrayList<Int>? = null
    protected var mCardTitleHead: RelativeLayout? = null
    protected var mCardIcon: RoundImageView? = null
    protected var mCardTitle: TextView? = null
    protected var mCardMain: LinearLayout? = null
    protected var mFunctionView: FunctionView? = null
    private var mCardMenu: ImageView? = null
    protected var mCardDividerLine: View? = null
    private var mLineView: View? = null
    private var mCardRoot: View? = null
    private var mCardFooter: LinearLayout? = null
    private var mPopupWindow: CardPopupWindow? = null
    private var mListPopupWindow: ListPopupWindow? = null
    /**
     * This is untyped. onMenuClick reads a card type from it only when it is a BaseEntry, and uses
     * 0 otherwise.
     */
    protected var mBaseEntry: Any? = null
    /**
     * nightMode and firstFoldScreen are snapshots taken in initView. onConfigurationChanged
     * compares against them so it restyles only when the state really changes.
     */
    protected var nightMode: Boolean = false
    protected var firstFoldScreen = false
    protected var viewContext: Context
    protected var mCardType = TYPE_ERROR

    // Reports the card exposure once the card becomes visible while drawing
    private var drawListener = ViewTreeObserver.OnDrawListener {
        reportExposureIfVisible()
    }

    private fun reportExposureIfVisible() {
        // getGlobalVisibleRect returns true when any part of the view is on screen. The Rect is a
        // scratch object that is thrown away.
        if (this@BaseCardView.getGlobalVisibleRect(Rect())) {
            this@BaseCardView.reportExposureCardViewTrace()
        }
    }

    fun addFullWidthView(view: View?) {
        // Because this passes true, the "full width" view still gets 16dp padding on its left and
        // right.
        addCardView(view, true)
    }

    /**
     * When paddingOrNot is false, all four paddings are 0. Either way, top and bottom padding are
     * always 0.
     */
    fun addCardView(view: View?, paddingOrNot: Boolean) {
        var leftPadding = 0
        var rightPadding = 0
        if (paddingOrNot) {
            leftPadding = DensityUtils.dpToPx(16f)
            rightPadding = leftPadding
        }
        addCardContent(view, leftPadding, 0, rightPadding, 0)
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The padding is set on all of mCardMain, not on
     * the added view, so the last call decides the padding for every child. A null view leaves
     * both padding and children unchanged.
     */
    private fun addCardContent(view: View?, pl: Int, pt: Int, pr: Int, pb: Int) {
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        if (view != null) {
            mCardMain?.setPadding(pl, pt, pr, pb)
            mCardMain?.addView(view, layoutParams)
        }
    }

    protected fun getButtonRadius(): Float {
        return ScreenUtils.selectRadiusByLevel(5.0f, 15.0f, 15.0f, 15.0f)
    }

    fun getLeftOrRightMargin(): Int {
        // The margin is 2.2% of the screen's short side, rounded half-up. For example, 1080 ×
        // 0.022 = 23.76 gives 24, and 720 × 0.022 = 15.84 gives 16.
        return BigDecimal(ScreenUtils.getScreenShortSide() * 0.022).setScale(0, RoundingMode.HALF_UP).toInt()
    }

    protected fun getRadius(): Float {
        return ScreenUtils.selectRadiusByLevel(6.0f, 12.0f, 18.0f, 27.0f)
    }

    open fun onBindEvent(event: Any?) {
    }

    /**
     * This replaces mCardRoot's layout params, so any XML margins are lost. It sets the horizontal
     * margin from the cm_card_margin_horizontal dimension and rounds all four corners by getRadius
     * converted from dp. The white fill is set first, then setGradientColor gets the day and night
     * colour resources chosen by nightMode.
     */
    open fun applyCardBackground() {
        if (isCardBackgroundEnabled()) {
            val layoutParams = LayoutParams(-1, -2)
            layoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
            layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
            mCardRoot?.apply {
                this.layoutParams = layoutParams
                val topRadius = getRadius()
                val drawable = GradientDrawable().apply {
                    cornerRadius = DensityUtils.dpToPx(topRadius).toFloat()
                    setColor(Color.WHITE)
                }
                background = drawable
                this.setGradientColor(nightMode, R.color.rp_card_bg_color_night, R.color.rp_card_bg_color)
            }
        }
    }

    protected fun isJumpAvailable(bean: DetailBean): Boolean {
        // String templates turn null fields into the text "null", so checkJumpAvailable never
        // receives nulls from this path.
        return checkJumpAvailable("${bean.mH5}", "${bean.mApp}", "${bean.mPackageName}", "${bean.mFastApp}")
    }

    protected fun checkJumpAvailable(h5url: String, appUrl: String, packageName: String, fastAppUrl: String): Boolean {
        return SystemUiUtils.hasValidLaunchUrl(h5url, appUrl, packageName, -1, fastAppUrl)
    }

    /**
     * A subclass returns false to skip applyCardBackground and keep the root's existing layout
     * params and background.
     */
    open fun isCardBackgroundEnabled(): Boolean {
        return true
    }

    open fun onBindFooter() {
    }

    open fun onBindContent() {
    }

    open fun onBindTail() {
    }

    open fun onBindStart() {
    }

    /**
     * ViewTreeObserver calls can throw, for example when the observer is no longer alive. Such
     * failures are only logged, so attach and detach always complete.
     */
    private fun unbindViewForTrace() {
        try {
            viewTreeObserver.removeOnDrawListener(drawListener)
        } catch (e: Exception) {
            VTouchLog.error(TAG, "bindViewForTrace.exception = $e")
        }
    }

    private fun bindViewForTrace() {
        try {
            viewTreeObserver.addOnDrawListener(drawListener)
        } catch (e: Exception) {
            VTouchLog.error(TAG, "bindViewForTrace.exception = $e")
        }
    }

    /**
     * The exposure event sends mCardType as a string. The shared "has_answer" parameter is removed
     * first so it is not carried into this card's report.
     */
    private fun reportExposureCardViewTrace() {
        try {
            EventExposureCard.run {
                removeParam("has_answer")
                reportCardStatic("$mCardType")
            }
            // The removal is posted because ViewTreeObserver does not allow an OnDrawListener to
            // be removed from inside the draw dispatch that calls it. Posting moves the removal to
            // after the current draw pass.
            post {
                viewTreeObserver.removeOnDrawListener(drawListener)
            }
        } catch (e: Exception) {
            VTouchLog.error(TAG, "reportExposureCardViewTrace.exception = $e")
        }
    }

    /**
     * Each click is routed to onMenuClick with this card and the menu ImageView. The clicked view
     * is that same ImageView, so it also serves as the popup anchor.
     */
    open fun bindMenuButton() {
        if (shouldShowMenu()) {
            mCardMenu?.run {
                visibility = View.VISIBLE
                setOnClickListener { v: View -> onMenuClick(this@BaseCardView, this, v) }
            }
        } else {
            mCardMenu?.visibility = View.GONE
        }
    }

    open fun loadCardIcon(imageView: ImageView, icon: String, placeHolderIcon: Int) {
        // The same placeholder resource is shown while loading and on failure. skipMemoryCache
        // means every load decodes again from disk or network. DiskCacheStrategy.RESOURCE stores
        // only the decoded result on disk.
        val options = RequestOptions().placeholder(placeHolderIcon).error(placeHolderIcon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ImageLoader.with(viewContext).asBitmap().load(icon).apply(options).into(imageView)
    }

    open fun shouldShowMenu(): Boolean {
        return true
    }

    /**
     * This returns false for a null entry or when setCardEntry rejects it, and then no hooks run.
     * On success the hooks run in a fixed order, so content hooks can fill mButtonValues before
     * setValues. The analytics timer ends only after a full bind.
     */
    fun bindCardEntry(entry: Any?): Boolean {
        if (entry == null) return false
        if (!setCardEntry(entry)) return false
        onBindStart()
        bindMenuButton()
        onBindContent()
        onBindTail()
        applyCardBackground()
        onBindFooter()
        mFunctionView?.setValues(mButtonValues)
        onBindEvent(null)
        AnalyticsTimer.endRecord(getContext().packageName, TAG, "card is show")
        return true
    }

    /**
     * Subclasses override this to check and cast the entry. Calling super resets mButtonValues, so
     * buttons from an earlier bind do not carry over.
     */
    open fun setCardEntry(cardEntry: Any): Boolean {
        mBaseEntry = cardEntry
        mButtonValues = ArrayList()
        return true
    }

    fun setCardChangeListener(listener: CardLayout.CardChangeListener?) {
        mCardChangeListener = listener
    }

    override fun onItemClick(v: View) {
    }

    /**
     * The callback is set before super, and onDetachedFromWindow clears it. A detached card is
     * therefore never held as the FunctionView's callback.
     */
    override fun onAttachedToWindow() {
        mFunctionView?.setOnCallBack(this)
        super.onAttachedToWindow()
        VTouchLog.info(TAG, "onAttachedToWindow.type = $mCardType")
        bindViewForTrace()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // NightModeUtils is read again here because nightMode only changes when the current value
        // differs from the cached one. Only then is updateNightStyle applied.
        if (NightModeUtils.isNightMode() != nightMode) {
            VTouchLog.debug(TAG, "onConfigurationChanged: nightMode: $nightMode")
            nightMode = NightModeUtils.isNightMode()
            updateNightStyle()
        }
        // On foldable devices, button widths are recomputed only when the folded state has flipped
        // since the last check.
        if (DeviceTypeUtils.isFoldable() && ScreenUtils.isFolderState() != firstFoldScreen) {
            firstFoldScreen = ScreenUtils.isFolderState()
            mFunctionView?.updateButtonWidth(firstFoldScreen)
        }
    }

    override fun onDetachedFromWindow() {
        mFunctionView?.setOnCallBack(null)
        super.onDetachedFromWindow()
        VTouchLog.info(TAG, "onDetachedFromWindow.cardType = $mCardType")
        unbindViewForTrace()
    }

    /**
     * This records cardType on the card, so later exposure reports use the type of the last
     * clicked button.
     */
    fun reportButtonClick(view: View, cardType: Int) {
        EventResultPageButtonClickUtils.reportCardView(view, cardType)
        mCardType = cardType
    }

    /** The card type this view was made for (NoDataCard and OfflineCard choose their text by it). */
    fun bindCardType(view: BaseCardView, cardType: Int) {
        // This writes to the view passed in, which need not be this card.
        view.mCardType = cardType
    }

    fun hideCardTitleHead() {
        mCardTitleHead?.visibility = View.GONE
    }

    /**
     * A non-pad device whose ROM passes isRomVersionAtLeast13 gets a ListPopupWindow; every other
     * device gets a CardPopupWindow. Each popup is created on the first click and shown. After
     * that, clicks toggle it: show when hidden, dismiss when showing. menuBtn only supplies the
     * context.
     */
    private fun onMenuClick(baseCardView: BaseCardView, menuBtn: ImageView, view: View) {
        val cardType = if (baseCardView.mBaseEntry is BaseEntry) {
            (baseCardView.mBaseEntry as BaseEntry).cardType
        } else {
            0
        }
        if (!DeviceTypeUtils.isPadProduct() && SystemInfoUtils.isRomVersionAtLeast13()) {
            if (baseCardView.mListPopupWindow == null) {
                baseCardView.mListPopupWindow = CardMenuHelper.createChoicePopup(menuBtn.context, view)
                CardMenuHelper.showPopupWindow(baseCardView.mListPopupWindow, view, cardType)
            } else if (baseCardView.mListPopupWindow != null) {
                if (!baseCardView.mListPopupWindow!!.isShowing) {
                    CardMenuHelper.showPopupWindow(baseCardView.mListPopupWindow, view, cardType)
                } else {
                    baseCardView.mListPopupWindow!!.dismiss()
                }
            }
        } else if (baseCardView.mPopupWindow == null) {
            baseCardView.mPopupWindow = CardMenuHelper.createErrorPopup(menuBtn.context, view)
            CardMenuHelper.showDropDown(baseCardView.mPopupWindow, view, cardType)
        } else if (baseCardView.mPopupWindow != null) {
            if (!baseCardView.mPopupWindow!!.isShowing) {
                CardMenuHelper.showDropDown(baseCardView.mPopupWindow, view, cardType)
            } else {
                baseCardView.mPopupWindow!!.dismiss()
            }
        }
    }

    /**
     * cornerRadii takes x and y pairs in the order top-left, top-right, bottom-right, bottom-left.
     * Here only the first two pairs are non-zero, so only the top corners are rounded. Padding is
     * not touched and keeps whatever an earlier style set.
     */
    open fun setTopCardStyle() {
        val layoutParams = LayoutParams(-1, -2)
        layoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
        layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
        mCardRoot?.apply {
            this.layoutParams = layoutParams
            val topRadius = getRadius()
            val drawable = GradientDrawable().apply {
                cornerRadii = floatArrayOf(DensityUtils.dpToPx(topRadius).toFloat(),
                        DensityUtils.dpToPx(topRadius).toFloat(), DensityUtils.dpToPx(topRadius).toFloat(),
                        DensityUtils.dpToPx(topRadius).toFloat(), 0f, 0f, 0f, 0f)
                setColor(Color.WHITE)
            }
            background = drawable
            this.setGradientColor(nightMode, R.color.rp_card_bg_color_night, R.color.rp_card_bg_color)
        }
        mCardDividerLine?.visibility = View.VISIBLE
    }

    open fun setBottomCardStyle() {
        val layoutParams = LayoutParams(-1, -2)
        layoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
        layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
        mCardRoot?.apply {
            this.layoutParams = layoutParams
            // Pad devices get 8dp top padding and all others get 16dp.
            setPadding(0, DensityUtils.dpToPx(if (DeviceTypeUtils.isPadProduct()) 8f else 16f), 0, 0)
            val bottomRadius = getRadius()
            val drawable = GradientDrawable().apply {
                // Only the last two pairs, bottom-right and bottom-left, get the radius, so only
                // the bottom corners are rounded.
                cornerRadii = floatArrayOf(
                        0f, 0f, 0f, 0f, DensityUtils.dpToPx(bottomRadius).toFloat(), DensityUtils.dpToPx(bottomRadius).toFloat(),
                        DensityUtils.dpToPx(bottomRadius).toFloat(), DensityUtils.dpToPx(bottomRadius).toFloat())
                setColor(Color.WHITE)
            }
            background = drawable
            this.setGradientColor(nightMode, R.color.rp_card_bg_color_night, R.color.rp_card_bg_color)
        }
        mCardDividerLine?.visibility = View.GONE
    }

    open fun setMiddleCardStyle() {
        val layoutParams = RelativeLayout.LayoutParams(-1, -2)
        layoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
        layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cm_card_margin_horizontal)
        mCardRoot?.apply {
            this.layoutParams = layoutParams
            setPadding(0, DensityUtils.dpToPx(8f), 0, 0)
            // A middle card takes its shape from the common_card_mid_bg drawable instead of
            // building one in code. Its top padding is fixed at 8dp.
            setBackgroundResource(R.drawable.common_card_mid_bg)
            this.setGradientColor(nightMode, R.color.rp_card_bg_color_night, R.color.rp_card_bg_color)
        }
        mCardDividerLine?.visibility = View.VISIBLE
    }

    /**
     * The layout is inflated directly into this view, and every field lookup depends on the ids in
     * vision_card_layout. The night and fold snapshots are taken here, and updateNightStyle
     * applies the current mode right away.
     */
    open fun initView() {
        VTouchLog.debug(TAG, "initView")
        inflate(viewContext, R.layout.vision_card_layout, this)
        mCardRoot = findViewById(R.id.card_root)
        mCardFooter = findViewById(R.id.vision_card_footer)
        mCardTitleHead = findViewById(R.id.vision_card_head)
        mCardMenu = findViewById(R.id.card_menu)
        mCardIcon = findViewById(R.id.vision_card_icon)
        mCardTitle = findViewById(R.id.vision_card_title)
        mCardMain = findViewById(R.id.vision_card_main)
        mFunctionView = findViewById(R.id.vision_card_default_function_view)
        mLineView = findViewById(R.id.line)
        mCardDividerLine = findViewById(R.id.card_divider_line)
        mCardIcon?.setRoundCorner(DensityUtils.dpToPx(4f).toFloat())
        mCardTitle?.typeface = TypefaceUtils.getDefaultTypeface()
        nightMode = NightModeUtils.isNightMode()
        if (DeviceTypeUtils.isFoldable()) {
            firstFoldScreen = ScreenUtils.isFolderState()
        }
        updateNightStyle()
    }

    open fun onBindCardView(cardView: BaseCardView) {
    }

    /**
     * The menu icon tint, the root background colour and the FunctionView are all refreshed from
     * the same nightMode flag. Subclasses that override this should call super to keep these three
     * in step.
     */
    open fun updateNightStyle() {
        mCardMenu?.run {
            this.setImageTintByState(nightMode, R.color.rp_bomb_menu_ic_color_night, R.color.rp_bomb_menu_ic_color)
        }
        mCardRoot?.let {
            it.setGradientColor(nightMode, R.color.rp_card_bg_color_night, R.color.rp_card_bg_color)
        }
        mFunctionView?.updateNightMode(nightMode)
    }

    protected fun createJumpInfo(h5url: String, appUrl: String, packageName: String, fastAppUrl: String, order: String): PullRequestParams {
        // The order string and viewContext go to SystemUiUtils together with the four jump
        // targets. The resulting PullRequestParams is returned as is.
        return SystemUiUtils.openUrlByOrder(h5url, appUrl, packageName, -1, fastAppUrl, order, viewContext)
    }

    /**
     * viewContext holds the constructor's context for inflation in initView and for Glide in
     * loadCardIcon.
     */
    init {
        viewContext = context
    }
}
