/*
 * Shows scan results as cards inside a bottom-sheet style bounce layout and closes the hosting
 * activity when that sheet goes away. onCreateView inflates the layout, takes the result list from
 * ResultDataSource and calls initViews. initViews wires the views, then renders each BaseEntry
 * directly, or runs a ScanCodeProcessor for each ScanResult2 and routes its success through the
 * inner ScanHandlerCallback. Each card path goes through showCards, which hides the progress
 * layout and hands a one-DomainBean list to the bounce layout. The cardsShown flag is shared by
 * showCards and the state listener and decides whether a collapse closes the host, while
 * configuration changes re-tint the title icon and redo the fold-screen width and margins.
 */
package carddialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.event.point.Point2
import app.scan.mode.ScanModeMapper

import com.vivo.base.common.utils.BezierUtil
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.DisplayUtils
import com.vivo.base.common.utils.ImageTools
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.base.common.utils.setGradientCornerRadii
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.DomainBean
import com.vivo.resultpage.beans.cardbean.DeliveryEntry
import com.vivo.resultpage.beans.cardbean.NoDataEntry
import com.vivo.resultpage.beans.cardbean.TextEntry
import com.vivo.resultpage.beans.cardbean.WifiEntry
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import com.vivo.resultpage.datamanager.ResultDataSource
import com.vivo.resultpage.processImpl.ScanCodeProcessor
import com.vivo.resultpage.widget.VBounceLayout
import com.vivo.resultpage.widget.VBounceLayout.OnStateChangedListener
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint
import com.vivo.vtouch.buriedpoint.data.RecognitionPoint as EventStartRecognition
import com.vivo.vtouch.buriedpoint.data.ExposureTimeUtils
import com.vivo.vtouch.buriedpoint.data.PageTypeHolder
import com.vivo.vtouch.common.datamanager.LauncherDataSource

import fold.FoldViewUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import launcher.ScanProcessorCallback

import scan.ScanResult2
import scan.handler.ScanResultHandler

import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

/**
 * Acts as a CoroutineScope by delegating to the MainScope held in scope.
 */
class ResultFragment : Fragment(), CoroutineScope {
    private lateinit var rootView: View
    private lateinit var outResultView: View
    private var bounceLayout: VBounceLayout? = null
    private var progressLayout: LinearLayout? = null
    private var titleIcon: ImageView? = null
    /**
     * Read once in onCreateView; items that are neither ScanResult2 nor BaseEntry are logged and
     * otherwise ignored.
     */
    private var results: MutableList<Any?>? = null
    private var groupTitle: TextView? = null
    private var groupTitleView: RelativeLayout? = null
    /**
     * Set to true by showCards and cleared by onExpanded and onCollapsed; a collapse while it is
     * false finishes the host.
     */
    private var cardsShown = false
    /**
     * True while the bounce layout has the fixed scaled width of 521 used in the folded state;
     * onConfigurationChanged compares it with ScreenUtils.isFolderState() so the width changes
     * only on a transition.
     */
    private var wideLayout: Boolean = false

    private val path = BezierUtil.createBezierPath(PointF(0.3f, 0.977f), PointF(0.32f, 1.0f))

    private var nightMode: Boolean = false

    /**
     * Sets the gradient corner radii of the title bar and the content view, not margins. All four
     * levels passed to selectRadiusByLevel are 30, so the radius is 30 dp whatever the level,
     * converted to pixels.
     */
    private fun updateTitleMargins() {
        val radius = ScreenUtils.selectRadiusByLevel(30f, 30f, 30f, 30f)
        bounceLayout?.findViewById<RelativeLayout>(R.id.ll_result_page_title)?.apply {
            setGradientCornerRadii(
                DensityUtils.dpToPx(radius).toFloat(),
                0f
            )
        }
        bounceLayout?.findViewById<RelativeLayout>(R.id.mResultContentView)?.apply {
            setGradientCornerRadii(
                DensityUtils.dpToPx(radius).toFloat(),
                0f
            )
        }
    }

    /**
     * 处理弹窗关闭事件
     */
    private fun finishHost() {
        // Does nothing when the fragment is detached, because activity is then null.
        activity?.finish()
    }

    /**
     * ViewStub会动态创建根View，无法直接通过ID找到View，优先从ViewStub中查找
     * @return root view
     */
    private fun findBounceLayout(): VBounceLayout? {
        // The first call inflates the stub, which removes it from the hierarchy, so later calls
        // such as the one in updateLayoutMargins find no stub and fall back to the lookup on
        // rootView.
        val viewStub = rootView.findViewById<ViewStub>(R.id.mResultRootViewStub)
        if (viewStub != null) {
            val root = viewStub.inflate()
            if (root != null) {
                root.findViewById<VBounceLayout>(R.id.mResultRootView)?.let {
                    return it
                }
            }
        }
        return rootView.findViewById(R.id.mResultRootView)
    }

    /**
     * 展示卡片
     * @param cardType 卡片类型
     * @param responseBody 卡片内容
     */
    private fun addCardEntry(context: Context, cardType: Int, responseBody: Any?) {
        // Wraps the single entry in one DomainBean inside a one-element list, the same shape
        // showEntry builds, and then adjusts the group title for the entry type.
        val domains: MutableList<DomainBean> = ArrayList()
        val domainBean = DomainBean()
        domainBean.cards = ArrayList()
        domainBean.cards?.add(responseBody as BaseEntry)
        domains.add(domainBean)
        showCards(domains)
        // A DeliveryEntry with null or empty statuses gets the check-express title, otherwise the
        // recognize-result title. Types not listed keep the default title set in initViews.
        when (responseBody) {
            is DeliveryEntry -> {
                if (!responseBody.statuses.isNullOrEmpty()) {
                    groupTitle?.text = getString(R.string.result_title_recognize_result)
                } else {
                    groupTitle?.text = getString(R.string.common_check_express)
                }
            }

            is TextEntry -> {
                groupTitle?.text = getString(R.string.rp_result_scan)
            }
        }

        // For a NoDataEntry the group title row is hidden and the title bar gets 14 dp of bottom
        // padding instead.
        if (responseBody !is NoDataEntry) {
            groupTitleView?.visibility = View.VISIBLE
        } else {
            groupTitleView?.visibility = View.GONE
            bounceLayout?.findViewById<RelativeLayout>(R.id.ll_result_page_title)?.let {
                it.setPadding(0, 0, 0, DensityUtils.dpToPx(14f))
            }
        }
        // Runs for every entry type, NoDataEntry included.
        ScanModeMapper.reportSubMode("code_scan")
        ExposureTimeUtils.isExpanded = true
    }

    /**
     * 初始化结果内容
     */
    private fun initResultContent() {
        // Returns quietly if the fragment is detached or no results were loaded. Items are handled
        // in list order, and every BaseEntry adds another adapter through showCards.
        val context = context ?: return
        val results = results ?: return
        for (result in results) {
            VTouchLog.info(TAG, "initResultContent.result = $result")
            if (result is ScanResult2) {
                startScanProcessing(result)
            } else if (result is BaseEntry) {
                addCardEntry(context, result.cardType, result)
            }
        }
    }

    private fun initViews(view: View) {
        // Must run first: the fold width below and the later helpers all read bounceLayout.
        bounceLayout = findBounceLayout()

        // 适配折叠屏大尺寸机型
        if (DeviceTypeUtils.isFoldable() && ScreenUtils.isFolderState()) {
            wideLayout = true
            val layoutParams = bounceLayout?.layoutParams
            layoutParams?.width = DensityUtils.getScaledSize(521)
            bounceLayout?.layoutParams = layoutParams
        }

        bounceLayout?.setNavTransparent(false)
        progressLayout = view.findViewById(R.id.mProgressLayout)
        titleIcon = view.findViewById(R.id.result_page_title_handler)
        outResultView = view.findViewById(R.id.out_result)
        // bottomView is lateinit and must be assigned here, before updateLayoutMargins or
        // showCards read it.
        bottomView = view.findViewById(R.id.result_page_bottom)
        bottomView.visibility = View.GONE
        // 结果页展示空白区域关闭弹窗
        outResultView.setOnClickListener { view: View -> onOutResultClick(view) }
        // Example: showCards sets cardsShown to true, so the first collapse keeps the host open
        // and clears the flag, and a second collapse then finishes it. After an expand the flag is
        // already false, so the next collapse finishes the host.
        bounceLayout?.onStateChangedListener = object : OnStateChangedListener {
            override fun onHalfExpanded() {
                VTouchLog.debug(TAG, "onResultShow")
            }

            override fun onDismissed() {
                finishHost()
            }

            override fun onExpanded() {
                cardsShown = false
                VTouchLog.debug(TAG, "onResultShowFull")
            }

            override fun onCollapsed() {
                if (!cardsShown) {
                    finishHost()
                }
                cardsShown = false
                VTouchLog.debug(TAG, "onCollapseResult")
            }
        }

        groupTitle = view.findViewById(R.id.mGroupTitle)
        groupTitleView = view.findViewById(R.id.mGroupTitleView)
        // Default title, set before initResultContent so addCardEntry can override it.
        groupTitle?.text = getString(R.string.result_title_recognize_result)

        // Snapshot compared in onConfigurationChanged to tell whether night mode actually changed.
        nightMode = NightModeUtils.isNightMode()
        updateTitleIcon()
        updateTitleMargins()
        // Runs after every view field is assigned, because it may call showCards or showLoading.
        initResultContent()

        // 适配折叠屏大尺寸翻转
        if (DeviceTypeUtils.isFoldable()) {
            // Margins are computed from the orientation current at creation. Later changes come
            // through onConfigurationChanged.
            updateLayoutMargins(resources.configuration.orientation)
        }
        FoldViewUtils.setup(view.findViewById(R.id.fold_view))
    }

    /**
     * 点击空白区域关闭弹窗
     * @param v View
     */
    private fun onOutResultClick(v: View) {
        bounceLayout?.dismiss()
    }

    /**
     * 处理键盘弹出
     */
    private fun adjustForKeyboard() {
        // Runs on every global layout pass. The visible display frame is measured against the
        // decor view's height, and the bottom shortfall is taken as the keyboard height.
        val r = Rect()
        activity?.run {
            window?.run {
                decorView?.getWindowVisibleDisplayFrame(r)
            }
        }
        val heightDiff = activity?.window?.decorView?.run {
            height - r.bottom
        }

        // On devices with virtual keys the navigation bar height is subtracted. Example: decor
        // height 2400, visible bottom 1500 and a 100 px bar give a scroll of 800. A result of 0 or
        // less resets the scroll to 0, and a null activity leaves the scroll untouched.
        val keyboardHeight = heightDiff?.let {
            if (DisplayUtils.isSupportVirtualKey(context)) {
                it - ScreenUtils.getNavigationBarHeight()
            } else {
                it
            }
        }

        keyboardHeight?.let {
            if (it > 0) {
                rootView.scrollTo(0, it)
            } else {
                rootView.scrollTo(0, 0)
            }
        }
    }

    /**
     * 处理折叠屏翻转边距
     */
    private fun updateLayoutMargins(orientation: Int) {
        // In the folded state the margins are 84 dp on each side in landscape (orientation value 2
        // is Configuration.ORIENTATION_LANDSCAPE) and 59 dp otherwise. Unfolded, both are 0.
        findBounceLayout()?.apply {
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            if (ScreenUtils.isFolderState()) {
                if (2 == orientation) { //横屏
                    constraintLayoutParams.leftMargin = DensityUtils.dpToPx(84f)
                    constraintLayoutParams.rightMargin = DensityUtils.dpToPx(84f)
                } else {
                    constraintLayoutParams.leftMargin = DensityUtils.dpToPx(59f)
                    constraintLayoutParams.rightMargin = DensityUtils.dpToPx(59f)
                }
            } else {
                constraintLayoutParams.leftMargin = 0
                constraintLayoutParams.rightMargin = 0
            }
            layoutParams = constraintLayoutParams
        }

        // The bottom view gets the same margins so that it lines up with the sheet.
        bottomView.apply {
            val bottomLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            if (ScreenUtils.isFolderState()) {
                if (2 == orientation) { //横屏
                    bottomLayoutParams.leftMargin = DensityUtils.dpToPx(84f)
                    bottomLayoutParams.rightMargin = DensityUtils.dpToPx(84f)
                } else {
                    bottomLayoutParams.leftMargin = DensityUtils.dpToPx(59f)
                    bottomLayoutParams.rightMargin = DensityUtils.dpToPx(59f)
                }
            } else {
                bottomLayoutParams.leftMargin = 0
                bottomLayoutParams.rightMargin = 0
            }
            layoutParams = bottomLayoutParams
        }

        // Uses view?, so setup receives null if the fragment has no view at this point.
        FoldViewUtils.setup(view?.findViewById(R.id.fold_view))
    }

    /**
     * 更新标题栏图标颜色
     */
    private fun updateTitleIcon() {
        // Chooses the tint from the stored nightMode flag, so callers must update that flag first.
        val bounceIcon = ResourceUtils.getDrawable(R.drawable.cs_ic_card_title)
        if (nightMode) {
            bounceIcon?.setTint(ResourceUtils.getColor(R.color.rp_vbounce_layout_handler_color_night))
        } else {
            bounceIcon?.setTint(ResourceUtils.getColor(R.color.rp_vbounce_layout_handler_color))
        }
        titleIcon?.setImageDrawable(bounceIcon)
    }

    /**
     * 上报二维码识别行为
     */
    private fun reportRecognitionEvent() {
        // Sets rec_fr only when launcher data exists, album or photo depending on isFromAlbum.
        // app_name falls back to an empty string, and is_restart comes from the static
        // recognitionState.
        val point = BuriedPointFactory.getInstance()?.getPoint("078|001|01|027") as EventStartRecognition
        point.putValue("sub_mode", "code_scan")
        point.putValue("rec_type", "out")
        LauncherDataSource.instance.getData()?.let {
            if (it.isFromAlbum) {
                point.putValue("rec_fr", "album")
            } else {
                point.putValue("rec_fr", "photo")
            }
        }
        point.putValue("operate", "1")
        point.putValue("type", PageTypeHolder.getType())
        point.putValue("app_name", LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
        point.putValue("is_restart", EventStartRecognition.recognitionState)
        point.onTraceDelayEvent()
    }

    /**
     * 展示卡片
     * @param domainBeans 卡片列表
     */
    private fun showCards(domainBeans: List<DomainBean>) {
        // Moves from the loading state to the card state. Visibility changes happen even when
        // context is null, but then no adapter is added and cardsShown is unchanged. Every call
        // adds a new adapter, and adapters are only cleared in onDestroyView.
        progressLayout?.visibility = View.GONE
        titleIcon?.visibility = View.VISIBLE
        bottomView.visibility = View.GONE
        bounceLayout?.visibility = View.VISIBLE
        context?.let { context ->
            bounceLayout?.let {
                it.setNavTransparent(false)
                it.addAdapter(CardDialogAdapter(context, domainBeans))
                it.peekHeight = DensityUtils.dpToPx(84f)
            }
            cardsShown = true
            VTouchLog.debug(TAG, "showCard")
        }
    }

    /**
     * 扫描二维码
     * @param result 二维码参数
     */
    private fun startScanProcessing(result: ScanResult2) {
        // Shows the spinner before processing starts. The handler is created before the
        // processor's callback is set, so that processSuccess can forward to it.
        showLoading()
        // 开始扫描二维码
        // 处理扫描结果
        val scanCodeProcessor = ScanCodeProcessor()
        scanCodeProcessor.handleArgs()
        context?.let{
            mScanHandlerCallback = ScanHandlerCallback(it, this)
        }
        scanCodeProcessor.setResultHandler(object : ScanProcessorCallback {
            override fun processFailed(errorCode: Int, reason: Any?) {
                VTouchLog.verbose(TAG, "scanCodeProcessor.processFailed : $errorCode")
                // 显示无二维码界面: the no-code card (7999), as an entry like every other card
                context?.let { addCardEntry(it, 7999, NoDataEntry(JSONObject(), 7999)) }
            }

            override fun processSuccess(result: Any?) {
                VTouchLog.verbose(TAG, "scanCodeProcessor.processSuccess")
                // Only ScanResult2 results are forwarded. If context was null when processing
                // started, mScanHandlerCallback is not created here and the result is dropped by
                // the safe call.
                if (result is ScanResult2) {
                    mScanHandlerCallback?.onCallback(result)
                }
            }
        })
        // The processor is registered as a lifecycle observer before process starts, and the
        // recognition event is reported after processing has begun.
        lifecycle.addObserver(scanCodeProcessor)
        scanCodeProcessor.process(result)
        reportRecognitionEvent()
    }

    /**
     * Replaced on each startScanProcessing call. onDestroyView releases whichever handler is
     * current.
     */
    private var mScanHandlerCallback: ScanResultHandler? = null

    /**
     * An inner class so it can call finishHost of the enclosing fragment directly. It also keeps
     * an explicit fragment reference for the view fields.
     */
    private inner class ScanHandlerCallback(context: Context, private val resultFragment: ResultFragment) : ScanResultHandler(context) {

        /**
         * Stops the loading state first. Types 8014 and 8022 launch the intent, which saves the
         * photo first, and then finish the host. Other types finish the host before delegating to
         * the base handler.
         */
        override fun handleOtherAppHandle(result: ScanResult2) {
            resultFragment.progressLayout?.visibility = View.GONE
            resultFragment.titleIcon?.visibility = View.VISIBLE
            if (result.type == 8014 || result.type == 8022) {
                launchIntent(result)
                finishHost()
            } else {
                finishHost()
                super.handleOtherAppHandle(result)
            }
        }

        /**
         * Saves the result bitmap through ImageTools, with a file name from DisplayUtils, before
         * the base class launches the intent.
         */
        override fun launchIntent(result: ScanResult2) {
            val bitmap = result.bitmap
            ImageTools.savePhoto(bitmap, true, DisplayUtils.getWeChatImageFileName())
            super.launchIntent(result)
        }

        /**
         * The host is finished after the base handling, whatever isShown is.
         */
        override fun onDialogState(isShown: Boolean) {
            super.onDialogState(isShown)
            finishHost()
        }

        /**
         * The exposure point is filled only when the factory returns a DeferredEventPoint. Wifi,
         * delivery and text entries set matching code and card types, and other entry types leave
         * those keys unset.
         */
        override fun showEntry(entry: BaseEntry) {
            VTouchLog.verbose(TAG, "mScanHandlerCallback.showCard")
            val point: Point2? = BuriedPointFactory.getInstance()?.getPoint("082|002|01|027")
            val exposurePoint = if (point is DeferredEventPoint) point as DeferredEventPoint else null
            if (entry is WifiEntry) {
                exposurePoint?.putValue("code_type", "8001")
                exposurePoint?.putValue("card_type", "8001")
            }
            if (entry is DeliveryEntry) {
                exposurePoint?.putValue("code_type", "8002")
                exposurePoint?.putValue("card_type", "8002")
            }
            if (entry is TextEntry) {
                exposurePoint?.putValue("code_type", "8013")
                exposurePoint?.putValue("card_type", "8013")
            }
            exposurePoint?.putValue("rec_type", "in")
            exposurePoint?.putValue("type", PageTypeHolder.getType())

            exposurePoint?.putValue("app_name", LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
            exposurePoint?.setPending(true)

            // Same one-DomainBean wrapping as addCardEntry, but without the title logic or
            // sub-mode report.
            val domains: MutableList<DomainBean> = ArrayList()
            val domainBean = DomainBean()
            domainBean.cards = ArrayList()
            domainBean.cards?.add(entry)
            domains.add(domainBean)
            resultFragment.showCards(domains)
        }

        /**
         * A null result gives a null code, which matches no number and falls to the else branch.
         * Codes 100 and 403 are delegated without leaving the loading state.
         */
        override fun onCallback(result: ScanResult2?) {
            val code = result?.code
            VTouchLog.verbose(TAG, "mScanHandlerCallback.onCallback.code = $code")
            when (code) {
                100, 403 -> {
                    super.onCallback(result)
                }

                200 -> {
                    // The !! holds because code is result?.code, so a code of 200 means result is
                    // non-null.
                    handleOtherAppHandle(result!!)
                }

                203 -> {
                    resultFragment.progressLayout?.visibility = View.GONE
                    resultFragment.titleIcon?.visibility = View.VISIBLE
                    // The host is finished before the base handler runs for code 203.
                    finishHost()
                    super.onCallback(result)
                }

                else -> {
                    resultFragment.progressLayout?.visibility = View.GONE
                    resultFragment.titleIcon?.visibility = View.VISIBLE
                    super.onCallback(result)
                }
            }
        }
    }

    private fun showLoading() {
        progressLayout?.visibility = View.VISIBLE
        titleIcon?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.layout_result_fragment, container, false)
        // Results must be read before initViews, whose initResultContent consumes them.
        results = ResultDataSource.instance.resource?.results
        initViews(rootView)
        // Registered after the initial setup and kept for the life of the view.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            adjustForKeyboard()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bounceLayout?.let {
            // Clearing the adapters here is what empties the list that onStop checks.
            it.clearAdapters()
        }
        mScanHandlerCallback?.release()
    }

    override fun onPause() {
        super.onPause()
        // Paired with startExposure in onResume, so exposure time covers only the resumed period.
        ExposureTimeUtils.endExposure("resultFragment onPause")
    }


    /**
     * Public entry point to close the hosting activity.
     */
    fun finish() {
        finishHost()
    }

    override fun onResume() {
        super.onResume()
        ExposureTimeUtils.startExposure("resultFragment onResume")
    }

    override fun onStop() {
        super.onStop()
        bounceLayout?.let {
            // Finishes the host when no card adapter is present, for example when the fragment
            // stops while a scan is still loading.
            if (it.isAdapterListEmpty) {
                finishHost()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        VTouchLog.debug(TAG, "onConfigurationChanged")
        // Re-reads night mode and refreshes the icon tint and corner radii only when the mode
        // differs from the stored snapshot.
        if (NightModeUtils.isNightMode() != nightMode) {
            nightMode = NightModeUtils.isNightMode()
            updateTitleIcon()
            updateTitleMargins()
        }

        // 处理折叠屏大尺寸翻转
        if (DeviceTypeUtils.isFoldable() && wideLayout != ScreenUtils.isFolderState()) {
            wideLayout = ScreenUtils.isFolderState()
            val layoutParams = bounceLayout?.layoutParams
            if (wideLayout) {
                layoutParams?.width = DensityUtils.getScaledSize(521)
            } else {
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            bounceLayout?.layoutParams = layoutParams
        }

        // 处理折叠屏边距
        if (DeviceTypeUtils.isFoldable()) {
            // Margins are recomputed on every configuration change on a foldable, using the new
            // orientation.
            updateLayoutMargins(newConfig.orientation)
        }
    }

    /**
     * Public counterpart of the handler's showEntry. It wraps a single entry for showCards without
     * reporting any event.
     */
    fun showEntry(entry: BaseEntry) {
        val domains: MutableList<DomainBean> = ArrayList()
        val domainBean = DomainBean()
        domainBean.cards = ArrayList()
        domainBean.cards?.add(entry)
        domains.add(domainBean)
        showCards(domains)
    }

    /**
     * A getter, so it reads scope on each access. scope is initialised during construction, before
     * any caller can use this property.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * lateinit: reading it before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomView: ViewGroup

    companion object {
        private const val TAG = "ResultFragment"
    }

    private val scope: CoroutineScope = MainScope()
}
