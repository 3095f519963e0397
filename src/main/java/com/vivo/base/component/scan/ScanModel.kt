/*
 * Runs the code-scanning mode of a camera page as a fragment component. Each time the page is
 * shown it passes the agreement dialog (when the main switch is open) and the runtime permissions,
 * then builds a ScanQrHandler suited to the launching source, hooks previewCallback into the
 * host's shutter controller and feeds camera frames, cropped to mScanRect, to that handler.
 * Results come back through the inner LocalScanHandlerCallback, which filters them, checks their
 * type against what a WLAN, contacts/dialer or pcsuite source expects, and dispatches them,
 * returns raw text to the caller or shows a tip dialog that restarts scanning. The source id, read
 * again from LauncherDataSource at each check, steers tips, layout, scan rect and result routing.
 */
package com.vivo.base.component.scan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.vivo.base.CameraScanApplication
import com.vivo.base.ScanRectUtils
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.utils.Constants
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.DisplayUtils
import com.vivo.base.common.utils.EventReporter
import com.vivo.base.common.utils.NightModeUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SwitchUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.ToastUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.camerascan.R
import com.vivo.resultpage.beans.cardbean.DeliveryEntry
import com.vivo.resultpage.beans.cardbean.TextEntry
import com.vivo.resultpage.beans.cardbean.WifiEntry
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import com.vivo.resultpage.datamanager.ResultDataManager
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint
import com.vivo.vtouch.buriedpoint.data.EventJoviVisionEntryUtils
import com.vivo.vtouch.buriedpoint.data.EventScanCodeServerResultUtils
import com.vivo.vtouch.buriedpoint.data.PageTypeHolder
import com.vivo.vtouch.buriedpoint.data.RecognitionPoint
import com.vivo.vtouch.common.datamanager.LauncherDataSource

import agreement.AgreementDialog
import agreement.DialogFactory
import app.camera.CameraFragment
import app.executor.AppExecutors
import scan.handler.ScanResultHandler
import launcher.ResultLauncher
import listener.CameraModelListener
import app.camera.touch.BaseModelComponent
import app.camera.touch.CameraModelPage
import app.camera.touch.FragmentComponent
import app.camera.touch.BaseFragment
import app.picture.PictureSaver
import preview.PreviewCallback
import preview.PreviewCallbackHost
import scan.ScanQrHandler
import scan.ScanResult2
import scan.ScanSdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import java.util.Arrays

import pub.devrel.easypermissions.EasyPermissions

/**
 * 扫码模式组件
 */
class ScanModel @JvmOverloads constructor(
    private val launchArgs: CameraModelListener? = null
) : BaseModelComponent(), FragmentComponent, CoroutineScope by MainScope(), EasyPermissions.PermissionCallbacks {

    /**
     * Root inflated from camera_model_scan in onCreateView; the same object is passed to
     * onViewReady, which looks up the other views beneath it.
     */
    private var contentView: ViewGroup? = null
    /**
     * Night-mode state last seen, seeded from NightModeUtils.tag; onConfigurationChanged compares
     * it with the new uiMode so the agreement dialog is rebuilt only when the mode flips.
     */
    private var darkMode = false
    private var tipsView: TextView? = null
    private var titleView: TextView? = null
    private var rootView: View? = null
    private var pcSuiteTipsView: ScrollView? = null
    private var scanBgLayout: RelativeLayout? = null
    private var guideDialog: AgreementDialog? = null
    /**
     * Keeps checkPermissionAndStart from sending a second runtime request while one round is open;
     * cleared when the denial dialog is dismissed or when one grant callback covers all required
     * permissions.
     */
    private var permissionRequested = false
    /**
     * Loading dialog built in onViewReady; null when no context was available then, which
     * dismissDialog tolerates.
     */
    private var progressDialog: Dialog? = null
    /**
     * Starts as an empty Rect and is replaced by the ScanRectUtils result the first time
     * computeScanRect succeeds; reused for every later frame until scanRectReady is cleared.
     */
    private var mScanRect = Rect() // 扫描取景框
    /**
     * While false, each incoming frame calls computeScanRect; a multi-window change clears it so
     * the rect is recomputed from the new view size.
     */
    private var scanRectReady = false
    private var scanner: ScanQrHandler? = null
    private var handlerCallback: ScanResultHandler? = null
    /**
     * Set in onShow and cleared in onHide; onCallback handles results only while this and
     * showingMenu are both true.
     */
    private var pageVisible = false
    /**
     * Counts positive onProgress calls so zoom is nudged only on even steps; reset to 0 whenever
     * results or a callback arrive.
     */
    private var scanStep = 0
    private var scanIcon: ImageView? = null
    /**
     * True while a picked bitmap from onBitmapReady is being parsed; onCodeResult dispatches a
     * single result directly only in that case, and the flag is cleared once a result is handled
     * or none is found.
     */
    private var bitmapSelected = false
    /**
     * Kept after stopScanAnim so startScanAnim can restart the same set; resetScanAnimation nulls
     * it to force a fresh build with current sizes.
     */
    private var scanAnimator: AnimatorSet? = null
    /**
     * Views found by id under getView(), kept in insertion order until clearViews empties the map
     * in onDestroyView.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Starts as the full required list and is replaced by whatever onPermissionsDenied reports,
     * which is then listed in the permission dialog.
     */
    private var nowDeniedPermissions = Arrays.asList(*Constants.REQUIRED_PERMISSIONS)
    // No alternate component view takes the scan page's place.
    private val mShowModelView = false
    /**
     * Refers to this component itself, so getFragment returns this on either branch.
     */
    private val mModelComponentView: BaseFragment = this

    /**
     * Registered with the host's PreviewCallbackHost in startPreviewScan and removed in
     * stopScanAndHideLoading; returns whether the handler reported a parse for the frame, and
     * false when scanner is null, such as before createScanner or after onDestroy.
     */
    private val previewCallback = PreviewCallback { frame, parseAppletCode ->
        val width = frame.width
        val height = frame.height
        val rotation = frame.rotation
        var result = false
        val qrHandler = scanner
        if (qrHandler != null) {
            // The rect is derived from the first frame's size, since ScanRectUtils maps view
            // coordinates onto frame coordinates.
            if (!scanRectReady) {
                computeScanRect(width, height)
            }
            // Records the frame's byte count as img_size for the scan-result event before parsing.
            EventScanCodeServerResultUtils.putParam("img_size", frame.data.size.toString())
            // The regular parse runs on each frame; when parseAppletCode is set the applet parse
            // runs as well and either success makes the frame count, so a frame holding only an
            // applet code still yields true.
            val parsed = qrHandler.parsePreviewData(statusText, frame.data, mScanRect, Point(width, height), frame.stride, frame.format)
            result = if (parseAppletCode) {
                qrHandler.parseAppletCodePreviewData(statusText, frame.data, mScanRect, Point(width, height), frame.stride, frame.format) || parsed
            } else {
                parsed
            }
        }
        result
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * Stores menuState in pendingReload, which isAlive returns, and menuTitle in pageTitle.
     */
    override fun setMenuState(menuState: Boolean, menuTitle: String?) {
        pendingReload = menuState
        pageTitle = menuTitle
    }

    /**
     * mShowModelView is false, so this falls through to returning this component.
     */
    override fun getFragment(): BaseFragment {
        if (mShowModelView) {
            return mModelComponentView
        }
        return this
    }

    /**
     * Handles a picked image instead of live frames: marks bitmapSelected, stores the bitmap on
     * the launcher data, starts an async parse reporting to handlerCallback, and stops preview
     * parsing so live frames no longer reach the scanner; the posted block swaps the moving icon
     * for the scanning text.
     */
    override fun onBitmapReady(bitmap: Bitmap?, path: Any?) {
        bitmapSelected = true
        LauncherDataSource.instance.getData()?.bitmap = bitmap
        scanner?.parseBitmapAsync(bitmap, "", handlerCallback)
        stopScanAndHideLoading()
        AppExecutors.postTask {
            stopScanAnim()
            findCachedView<TextView>(R.id.cs_scan_loading_text)?.text = getContext()?.resources?.getString(R.string.cs_is_scanning)
            findCachedView<LinearLayout>(R.id.cs_scan_loading)?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the vision_scan_code string resource id as this mode's status code.
     */
    override fun getStatusCode(): Int {
        return R.string.vision_scan_code
    }

    /**
     * settings_wifi maps to 0, contacts or dialer to 1, and any other source to 3; with no
     * launcher data the id is null, which equals neither contacts nor dialer, so the result is 3.
     */
    override fun getMenuId(): Int {
        if (LauncherDataSource.instance.getData()?.sourceId == "settings_wifi") {
            return 0
        }
        if (LauncherDataSource.instance.getData()?.sourceId != "contacts"
                && LauncherDataSource.instance.getData()?.sourceId != "dialer") {
            return 3
        }
        return 1
    }

    /**
     * Uses the class simple name, "ScanModel", as the subtitle.
     */
    override fun getSubtitle(): String {
        return ScanModel::class.java.simpleName
    }

    /**
     * Captures the night-mode baseline before onViewReady so later configuration changes can be
     * compared against it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(R.layout.camera_model_scan, container, false) as ViewGroup
        darkMode = NightModeUtils.tag
        onViewReady(contentView as View)
        return contentView
    }

    /**
     * Releases the scanner and callback and nulls both, so a frame arriving late finds no scanner
     * and previewCallback returns false; the progress dialog is dismissed through a posted task.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissDialog(progressDialog)
        scanner?.run {
            release()
        }
        scanner = null
        handlerCallback?.release()
        handlerCallback = null
    }

    /**
     * Drops cached views so a recreated view hierarchy is looked up afresh rather than through
     * stale references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Clears scanRectReady through rootView.post, so the reset is queued on the view's message
     * queue after this call; if rootView is null the reset does not happen. Margins are then
     * switched for the window mode and a running scan animation is rebuilt.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        rootView?.post {
            scanRectReady = false
        }
        updateMultiWindowUi(isInMultiWindowMode)
        // Only a running animation is rebuilt; a stopped one stays stopped.
        scanAnimator?.let {
            if (it.isRunning) {
                resetScanAnimation()
            }
        }
    }

    /**
     * Reports showingMenu, which onContextAttached sets and refresh clears.
     */
    override fun isEnabled(): Boolean {
        return showingMenu
    }

    /**
     * Reports pendingReload as last stored by setMenuState.
     */
    override fun isAlive(): Boolean {
        return pendingReload
    }

    fun isShowModelView(): Boolean {
        return mShowModelView
    }

    /**
     * Scan mode always asks for a full-screen page.
     */
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onActivityAttached(activity: Activity?) {

    }

    /**
     * Destroys the agreement dialog with the activity; the next checkOverlayPermission creates a
     * new one because guideDialog is null.
     */
    override fun onActivityDetached(activity: Activity?) {
        guideDialog?.run {
            destroy()
            guideDialog = null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On foldables with a non-default source, multiWindow = true makes updateTipsLayout skip
        // text and visibility and only re-place the square scan background.
        if (DeviceTypeUtils.isFoldable() && !isDefaultSource) {
            updateTipsLayout(multiWindow = true)
        }
        updateLayoutForOrientation(newConfig.orientation)
        // Re-applies the pcsuite arrangement after the orientation layout: normal tips hidden,
        // title and PC-suite tips shown, and the camera model container hidden.
        if (TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "pcsuite")) {
            tipsView?.visibility = View.GONE
            titleView?.visibility = View.VISIBLE
            pcSuiteTipsView?.visibility = View.VISIBLE
            componentHost?.run {
                (findComponent(CameraModelPage::class.java) as? CameraModelPage)?.run {
                    modelContainer?.visibility = View.GONE
                }
            }
        }
        val isNightMode = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // The xor is true only when stored and new modes differ, so a configuration change without
        // a mode flip leaves the dialog alone.
        if (darkMode xor isNightMode) {
            darkMode = isNightMode
            guideDialog?.run {
                // A visible agreement dialog is destroyed and checkOverlayPermission shows a newly
                // built one; if the main switch has been turned off meanwhile, that call goes to
                // checkPermissionAndStart instead.
                if (isShowing) {
                    guideDialog?.destroy()
                    guideDialog = null
                    checkOverlayPermission()
                }
            }
        }
    }

    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter scan model")
        // onResume calls onShow only while this flag is set, and onCallback routes results only
        // while it is set.
        showingMenu = true
    }

    /**
     * Each show reruns the start sequence, so returning to the page goes through the agreement and
     * permission checks again before scanning resumes.
     */
    override fun onShow() {
        super.onShow()
        VTouchLog.debug(TAG, "onVisible")
        pageVisible = true
        updateMenuState(mShowModelView, "scan")
        checkOverlayPermission()
    }

    override fun refresh() {
        // With showingMenu cleared, onResume no longer calls onShow and onCallback only reports
        // results.
        showingMenu = false
        VTouchLog.info(TAG, "exit scan model")
    }

    /**
     * Scanning, animation and the progress dialog are stopped here only when
     * SwitchUtils.isVisionGuideShouldShow returns true; otherwise the preview callback stays
     * attached while hidden.
     */
    override fun onHide() {
        super.onHide()
        pageVisible = false
        VTouchLog.debug(TAG, "onHidden")
        if (SwitchUtils.isVisionGuideShouldShow(CameraScanApplication.getInstance().application)) {
            stopScanAnim()
            stopScanAndHideLoading()
            progressDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing goes through onHide, so pageVisible is false while paused and results are not
        // dispatched.
        onHide()
    }

    override fun onResume() {
        super.onResume()
        // Night mode is applied to the scan background before onShow may start the scan animation
        // inside it.
        SystemUiUtils.setNightMode(findCachedView<RelativeLayout>(R.id.cs_scan_bg), 0)
        if (showingMenu) {
            onShow()
        }
        updateBottomMargin()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        VTouchLog.info(TAG, "requestCode:$requestCode + permissions:$permissions + grantResults:$grantResults")
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this component.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewReady(baseView: View) {
        // baseView and contentView are the same object when called from onCreateView, so the base
        // sees the inflated root either way.
        super.onViewReady(contentView)
        progressDialog = createProgressDialog(getContext())
        tipsView = baseView.findViewById(R.id.scan_tips)
        scanIcon = baseView.findViewById(R.id.cs_scan_icon)
        scanBgLayout = baseView.findViewById(R.id.cs_scan_bg)
        rootView = baseView.findViewById(R.id.scan_root)
        titleView = baseView.findViewById(R.id.tvTitle)
        pcSuiteTipsView = baseView.findViewById(R.id.svPcSuiteTips)
        updateMenuState(mShowModelView, "scan")
        // Runs after the lookups above because updateLayoutForOrientation casts the layout params
        // of scanBgLayout and, on foldables, tipsView or pcSuiteTipsView, without null checks.
        updateLayoutForOrientation(CameraScanApplication.getInstance().application.resources.configuration.orientation)
    }

    /**
     * Only on devices with virtual keys: the PC-suite tips sit above the navigation bar, pulled
     * down by 8dp at scale LEVEL_FIVE or 4dp at LEVEL_FOUR; if the bar height is 126 and
     * dpToPx(8f) is 24, the bottom margin becomes 102.
     */
    private fun updateBottomMargin() {
        if (DisplayUtils.isSupportVirtualKey(getContext())) {
            val params = pcSuiteTipsView?.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = ScreenUtils.getNavigationBarHeight()
            if (DensityUtils.scaleLevel == DensityUtils.ScaleLevel.LEVEL_FIVE) {
                params.bottomMargin = ScreenUtils.getNavigationBarHeight() - DensityUtils.dpToPx(8f)
            } else if (DensityUtils.scaleLevel == DensityUtils.ScaleLevel.LEVEL_FOUR) {
                params.bottomMargin = ScreenUtils.getNavigationBarHeight() - DensityUtils.dpToPx(4f)
            }
            pcSuiteTipsView?.layoutParams = params
        }
    }

    /**
     * With the main switch open, scanning starts only after the user agrees in the dialog, which
     * is created once and reused while guideDialog holds it; otherwise the permission check runs
     * directly. Without a context nothing happens.
     */
    private fun checkOverlayPermission() {
        val context = getContext() ?: return
        if (SwitchUtils.isMainSwitchOpen(context)) {
            if (guideDialog == null) {
                createUserAgreementDialog(context)
            }
            guideDialog?.run {
                if (!isShowing) {
                    show()
                }
            }
        } else {
            checkPermissionAndStart()
        }
    }

    private fun createUserAgreementDialog(context: Context) {
        // Agreeing continues into the permission check and scan start; disagreeing finishes the
        // host activity.
        guideDialog = AgreementDialog.create(context, object : AgreementDialog.UserAgreementListener {
            override fun onAgree() {
                checkPermissionAndStart()
            }

            override fun onDisagree() {
                getActivity()?.finish()
            }
        })
    }

    /**
     * Order matters: recordScanSource creates the scanner before startPreviewScan calls
     * scanner?.startScan, which would otherwise be skipped. Without a context nothing happens.
     */
    private fun checkPermissionAndStart() {
        val context = getContext() ?: return
        if (EasyPermissions.hasPermissions(context, *Constants.REQUIRED_PERMISSIONS)) {
            EventJoviVisionEntryUtils.reportEntry()
            CommonApplication.instance.delayInitForUserTerms()
            recordScanSource()
            startScanAnim()
            startPreviewScan()
        } else {
            // A round that already asked does not ask again until permissionRequested is cleared
            // by a full grant or by dismissing the denial dialog.
            if (!permissionRequested) {
                permissionRequested = true
                // Asked by this fragment, so the answer comes back to its onRequestPermissionsResult.
                requestPermissions(Constants.REQUIRED_PERMISSIONS, 999)
            }
        }
    }

    // 权限授予回调
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Clears the request flag only when one callback grants as many permissions as are
        // required; a partial grant leaves it set until the denial dialog is dismissed.
        VTouchLog.debug(TAG, "onPermissionsGranted:$requestCode:${perms.size}")
        if (perms.size == Constants.REQUIRED_PERMISSIONS.size) {
            permissionRequested = false
        }
    }

    // 权限拒绝回调
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        VTouchLog.debug(TAG, "onPermissionsDenied:$requestCode:${perms.size}")
        // Stored before the context check, so the denied list is updated even when no dialog can
        // be shown.
        nowDeniedPermissions = perms
        val context = getContext() ?: return
        // Cancelling finishes the activity, the settings button opens this app's details screen
        // with request code 7534, and dismissal clears permissionRequested so the next onShow can
        // ask again.
        DialogFactory.createPermissionDialog(
                context,
                nowDeniedPermissions,
                DialogInterface.OnClickListener { dialog, which -> finishOnDeniedCancel(dialog, which) },
                DialogInterface.OnClickListener { _, _ ->
                    val appDetails = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // Uri.fromParts("package", name, null) builds the package: URI that the
                    // application details settings screen reads.
                    startActivityForResult(appDetails.setData(Uri.fromParts("package", getActivity()?.packageName, null)), 7534)
                },
                DialogInterface.OnDismissListener { permissionRequested = false }
        )
    }

    /**
     * 创建一个加载弹窗
     */
    private fun createProgressDialog(context: Context?): Dialog? {
        // Without a context there is no dialog; callers treat progressDialog as nullable.
        context ?: return null
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(context.resources.getString(R.string.cs_is_scanning))
        // Touches outside are ignored, but the key listener below still lets Back dismiss it and
        // consumes that key; other keys return false and pass on.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                true
            } else false
        }
        return progressDialog
    }

    /**
     * Posted through AppExecutors; a null dialog is skipped, and the dialog is dismissed only when
     * an Activity is found in its context chain and is not finishing.
     */
    private fun dismissDialog(dialog: Dialog?) {
        AppExecutors.postTask {
            dialog ?: return@postTask
            val activity = findActivity(dialog)
            if (activity != null && !activity.isFinishing) {
                dialog.dismiss()
            }
        }
    }

    // 找到弹窗所属的activity
    private fun findActivity(dialog: Dialog): Activity? {
        // Walks the ContextWrapper chain through baseContext until an Activity appears; a context
        // that is neither ends the loop with null. A ContextThemeWrapper around an Activity, for
        // example, resolves after one step.
        var context: Context? = dialog.context
        var activity: Activity? = null
        while (activity == null && context != null) {
            if (context is Activity) {
                activity = context
            } else if (context is ContextWrapper) {
                context = context.baseContext
            } else {
                context = null
            }
        }
        return activity
    }

    // 上报埋点选择来源
    private fun getSourceLabel(source: Int, packageName: String?): String {
        val label: String
        when (source) {
            2, 1 -> label = "popup"
            else -> if (TextUtils.equals(packageName, "com.vivo.browser")) {
                label = "H5"
            } else if (TextUtils.equals(packageName, "com.vivo.hybrid")) {
                label = "quick_app"
            } else {
                label = "app"
            }
        }
        return label
    }

    private fun finishOnDeniedCancel(dialog: DialogInterface, which: Int) {
        getActivity()?.finish()
    }

    /**
     * Returns at once when already computed and skips frames with zero or negative size; on
     * success scanRectReady is set so later frames reuse the rect.
     */
    private fun computeScanRect(width: Int, height: Int) {
        if (scanRectReady) {
            return
        }
        if (width > 0 && height > 0) {
            // 根据当前来源计算扫描取景框的位置
            if (isDefaultSource) {
                val screenWidth = ScreenUtils.getCurrentScreenWidth(CameraScanApplication.getInstance().application.resources.configuration.orientation)
                val screenHeight = ScreenUtils.getCurrentScreenHeight(CameraScanApplication.getInstance().application.resources.configuration.orientation)
                mScanRect.left = 0
                mScanRect.top = 0
                // Default sources scan the whole root view, falling back to screen size for the
                // current orientation when rootView is null.
                mScanRect.right = rootView?.width ?: screenWidth
                mScanRect.bottom = rootView?.height ?: screenHeight
                // The view-sized rect is the input; the returned rect replaces mScanRect entirely.
                mScanRect = ScanRectUtils.getScanRect(mScanRect, width, height)
                scanRectReady = true
            } else if (findCachedView<RelativeLayout>(R.id.cs_scan_bg) != null
                    && findCachedView<RelativeLayout>(R.id.cs_scan_bg)!!.height > 0) {
                val rect = findCachedView<RelativeLayout>(R.id.cs_scan_bg)
                // These are the view's bounds within its parent, copied before mapping to frame
                // coordinates.
                mScanRect.left = rect!!.left
                mScanRect.top = rect.top
                mScanRect.right = rect.right
                mScanRect.bottom = rect.bottom
                mScanRect = ScanRectUtils.getScanRect(mScanRect, width, height)
                scanRectReady = true
            }
        }
    }

    /**
     * Entering multi-window sets the background's top and bottom margins and the tips' bottom
     * margin to mini-window sizes; leaving resets only the bottom margins. Params of another type
     * are left untouched.
     */
    private fun updateMultiWindowUi(isMultiWindow: Boolean) {
        VTouchLog.debug(TAG, "setMultiWindowModeUI: $isMultiWindow")
        val scanBgLayoutLayoutParams = scanBgLayout?.layoutParams
        val tipUilayoutParams = tipsView?.layoutParams
        if (isMultiWindow) {
            (scanBgLayoutLayoutParams as? RelativeLayout.LayoutParams)?.run {
                topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_background_margin_top_mini_window)
                bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_background_margin_bottom_mini_window)
            }
            (tipUilayoutParams as? RelativeLayout.LayoutParams)?.run {
                bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.main_scan_tips_margin_bottom_mini_window)
            }
        } else {
            (scanBgLayoutLayoutParams as? RelativeLayout.LayoutParams)?.run {
                bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_background_margin_bottom)
            }
            (tipUilayoutParams as? RelativeLayout.LayoutParams)?.run {
                bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.main_scan_tips_margin_bottom)
            }
        }
    }

    //是否是默认的扫码来源,true:有扫描框,false：无扫描框
    private val isDefaultSource: Boolean
        get() = !(TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "settings_wifi")
                    || TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "mms")
                    || TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "contacts")
                    || TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "dialer")
                    || TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "pcsuite")
                    || LauncherDataSource.instance.getData()?.isOnlyParse == true)

    /**
     * The host's sourceId, or a blank one without a host, goes into the ScanSdk config before
     * createScanner builds the handler.
     */
    private fun recordScanSource() {
        val controller = componentHost
        if (controller != null) {
            ScanSdk.getInstance().config.sourceId = controller.sourceId
        } else {
            ScanSdk.getInstance().config.sourceId = ""
        }
        createScanner()
    }

    /**
     * Branches are tried in order, so settings_wifi wins over isOnlyParse; each branch sets the
     * tips and a ScanQrHandler flag value, and a new LocalScanHandlerCallback is attached. Without
     * an activity nothing changes.
     */
    fun createScanner() {
        val activity = getActivity() ?: return
        scanner = when {
            TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "settings_wifi") -> {
                updateTipsLayout(ResourceUtils.getString(R.string.vision_scan_wlan_code_tips))
                ScanQrHandler(activity, 1)
            }
            TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "mms") -> {
                updateTipsLayout("")
                ScanQrHandler(activity, 0)
            }
            TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "contacts")
                    || TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "dialer") -> {
                updateTipsLayout(ResourceUtils.getString(R.string.vision_scan_business_card_code_tips))
                ScanQrHandler(activity, 32768)
            }
            TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "pcsuite") -> {
                updateTipsLayout("")
                ScanQrHandler(activity, 524288)
            }
            LauncherDataSource.instance.getData()?.isOnlyParse == true -> {
                // Empty or missing caller-supplied tips fall back to the default tips string.
                var parseTips = LauncherDataSource.instance.getData()?.tips
                if (TextUtils.isEmpty(parseTips)) {
                    parseTips = ResourceUtils.getString(R.string.cs_main_scan_tips_default)
                }
                updateTipsLayout(parseTips ?: "")
                ScanQrHandler(activity, 0)
            }
            else -> {
                // The default source sets the tips text directly and skips updateTipsLayout, so
                // the scan background keeps its layout.
                tipsView?.setText(R.string.main_scan_tips)
                ScanQrHandler(activity, 1048575)
            }
        }
        val callback = LocalScanHandlerCallback(activity)
        handlerCallback = callback
        scanner?.setCallback(callback)
    }

    /**
     * Both paths replace the scan background's layout params with a new square, dropping any rules
     * or margins set before; only the normal path also sets the tips text and pcsuite visibility.
     */
    private fun updateTipsLayout(tips: String = "", multiWindow: Boolean = false) {
        if (!multiWindow) {
            tipsView?.text = tips
            if (TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "pcsuite")) {
                tipsView?.visibility = View.GONE
                titleView?.visibility = View.VISIBLE
                pcSuiteTipsView?.visibility = View.VISIBLE
                componentHost?.run {
                    (findComponent(CameraModelPage::class.java) as? CameraModelPage)?.run {
                        modelContainer?.visibility = View.GONE
                    }
                }
            }
        }
        val tipsSize = ResourceUtils.getDimensionPixelSize(R.dimen.wifi_scan_rect_background_width_height)
        //手机wlan扫描框大小
        val wifiBackgroundSize = (tipsSize.toFloat() / DensityUtils.getScaleFactor()).toInt()
        //手机wlan扫描框的上边距
        val wifiBackgroundMarginTop: Int
        // Standard density uses the dimension resource; other densities scale a 100dp value
        // instead.
        wifiBackgroundMarginTop = if (ScreenUtils.isStandardDensity()) {
            ResourceUtils.getDimensionPixelSize(R.dimen.wifi_scan_rect_background_margin_top)
        } else {
            ScreenUtils.scaleDimension(DensityUtils.dpToPx(100f)).toInt()
        }
        ScreenUtils.getCurrentScreenHeight(CameraScanApplication.getInstance().application.resources.configuration.orientation)
        val screenWidth = ScreenUtils.getCurrentScreenWidth(CameraScanApplication.getInstance().application.resources.configuration.orientation)
        val mScanBgParam = RelativeLayout.LayoutParams(wifiBackgroundSize, wifiBackgroundSize)
        // Centres the square horizontally: a 1080px-wide screen and 480px square give a start
        // margin of 300.
        mScanBgParam.marginStart = (screenWidth - wifiBackgroundSize) / 2
        //底部条高度 + FunctionItem的高度 + FunctionItem的marginTop + FunctionItem的marginBottom
        mScanBgParam.topMargin = wifiBackgroundMarginTop +
                (DisplayUtils.getTopInsetHeight()
                        + ResourceUtils.getDimensionPixelSize(R.dimen.function_item_height)
                        + ResourceUtils.getDimensionPixelSize(R.dimen.function_item_margin_top)
                        + ResourceUtils.getDimensionPixelSize(R.dimen.function_item_margin_bottom))
        scanBgLayout?.layoutParams = mScanBgParam
    }

    /**
     * The background's bottom margin is reset first; after that only foldables with default
     * sources get a new layout, non-default foldable sources adjust the PC-suite tips, and other
     * devices set the same bottom margin again for default sources.
     */
    private fun updateLayoutForOrientation(orientation: Int) {
        val layoutParams = scanBgLayout?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_background_margin_bottom)).toInt()
        scanBgLayout?.layoutParams = layoutParams
        val foldable = DeviceTypeUtils.isFoldable()
        val defaultSource = isDefaultSource
        if (foldable) {
            if (defaultSource) {
                scanIcon?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.cs_icon_scan))
                // This 319dp height becomes the icon's travel distance in startScanAnim.
                val params = RelativeLayout.LayoutParams(
                        ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_background_width), DensityUtils.dpToPx(319f))
                // Folded state centres the background; unfolded pins it to the bottom with a
                // scaled 324dp margin.
                if (ScreenUtils.isFolderState()) {
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.bottomMargin = DensityUtils.dpToPxScaled(324f)
                }
                val iconParams = RelativeLayout.LayoutParams(
                        ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_icon_width),
                        ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_icon_height)
                )
                scanBgLayout?.layoutParams = params
                scanIcon?.layoutParams = iconParams

                val tipsParams = tipsView?.layoutParams as RelativeLayout.LayoutParams
                if (ScreenUtils.isFolderState()) {
                    tipsParams.bottomMargin = DensityUtils.dpToPx(118f)
                } else {
                    tipsParams.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.main_scan_tips_margin_bottom)
                }
                tipsView?.layoutParams = tipsParams
                // Rebuilt rather than restarted so the icon's travel uses the new background
                // height.
                resetScanAnimation()
            } else {
                val layoutParams = pcSuiteTipsView?.layoutParams as RelativeLayout.LayoutParams
                // Landscape with a navigation bar gives the PC-suite tips a foldable-landscape top
                // margin and a fixed 140dp height; otherwise the default margin and wrap-content
                // height.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    ScreenUtils.hasNavigationBar(getContext())) {
                    layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cs_scan_pc_suite_margin_top_foldable_landscape)
                    layoutParams.height = DensityUtils.dpToPx(140f)
                } else {
                    layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.cs_scan_pc_suite_margin_top)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                pcSuiteTipsView?.layoutParams = layoutParams
            }
        } else {
            if (defaultSource) {
                val layoutParams = scanBgLayout?.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = ScreenUtils.scaleDimension(ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_background_margin_bottom)).toInt()
                scanBgLayout?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Runs only when the host's shutter controller is a PreviewCallbackHost; each start creates a
     * new statusText id, which the parse calls and trackScanStart use as request id.
     */
    private fun startPreviewScan() {
        if (componentHost != null) {
            val dataSource = componentHost?.shutterController
            if (dataSource is PreviewCallbackHost) {
                statusText = SystemUiUtils.generateUuid()
                dataSource.setPreviewCallback(previewCallback)
                // The scan timer starts before scanner.startScan, so the timing covers this whole
                // scan round.
                EventScanCodeServerResultUtils.startScanTimer()
                scanner?.startScan(statusText)
                VTouchLog.debug(TAG, "startPreviewScan")
                trackScanStart()
            }
        }
    }

    private fun trackScanStart() {
        // The recognition point is filled only when the factory returns a RecognitionPoint; rec_fr
        // is set only when launcher data exists.
        val point = BuriedPointFactory.getInstance()?.getPoint("078|001|01|027")
                as? RecognitionPoint
        point?.run {
            putValue("sub_mode", "code_scan")
            putValue("rec_type", "out")
            val launcherData = LauncherDataSource.instance.getData()
            if (launcherData != null) {
                if (launcherData.isFromAlbum) {
                    putValue("rec_fr", "album")
                } else {
                    putValue("rec_fr", "photo")
                }
            }
            putValue("operate", "1")
            putValue("type", PageTypeHolder.getType().toString())
            putValue("app_name", LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
            putValue("request_id", statusText)
            putValue("is_restart", RecognitionPoint.recognitionState)
            // Hands the filled point to its delayed trace.
            onTraceDelayEvent()
        }
        // A business of "in_screen" gives rec type "in" and operate "2"; any other value,
        // including null, gives "out" and "1".
        val recType = if (LauncherDataSource.instance.getData()?.business == "in_screen") "in" else "out"
        val operate = if (LauncherDataSource.instance.getData()?.business == "in_screen") "2" else "1"
        val scene = PageTypeHolder.getType() // 场景
        val appId = LauncherDataSource.instance.getData()?.sourcePackageName ?: "" // appId
        EventScanCodeServerResultUtils.reportRecommend(recType, "photo", operate, scene, appId, "0")
    }

    // 重置扫描动画
    private fun resetScanAnimation() {
        stopScanAnim()
        // Nulling after the stop makes startScanAnim build a new set instead of restarting the old
        // one.
        scanAnimator = null
        startScanAnim()
    }

    /**
     * Needs the cs_scan_icon view and returns without it; an existing animator is simply
     * restarted, otherwise a 2-second linear up-and-down sweep is built, with an alpha pulse added
     * for default sources.
     */
    private fun startScanAnim() {
        VTouchLog.debug(TAG, "startScanAnim")
        val icon = findCachedView<ImageView>(R.id.cs_scan_icon) ?: return
        icon.visibility = View.VISIBLE
        scanAnimator?.run {
            start()
            return
        }
        val bottom: Int
        val rootLayoutParams = scanBgLayout?.layoutParams
        // Without layout params the default background height dimension sets the travel.
        bottom = if (rootLayoutParams == null) {
            ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_background_height)
        } else {
            rootLayoutParams.height
        }
        // Starts one icon height above the background and ends at its height: with a 40px icon and
        // 900px background the icon moves from -40 to 900 and back.
        val translationY = ObjectAnimator.ofFloat(icon, "translationY", -ResourceUtils.getDimensionPixelSize(R.dimen.scan_rect_icon_height).toFloat(), bottom.toFloat())
        translationY.run {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 2000
            interpolator = LinearInterpolator()
            // RotationListener flips the icon at each reversal so it turns around at each end of
            // the sweep.
            addListener(RotationListener(icon))
        }

        // Alpha rises from 0.1 to 1 and back within each 2-second cycle.
        val alpha = ValueAnimator.ofFloat(0.1f, 1f, 0.1f)
        alpha.run {
            repeatCount = ValueAnimator.INFINITE
            duration = 2000
            translationY.interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                icon.alpha = value
            }
        }

        val animator = AnimatorSet()
        // Non-default sources get only the movement, without the alpha pulse.
        if (isDefaultSource) {
            animator.playTogether(translationY, alpha)
        } else {
            animator.playTogether(translationY)
        }

        animator.start()
        scanAnimator = animator
    }

    /**
     * Only for a PreviewCallbackHost: hides the loading view and stops the scanner when one
     * exists, and detaches the preview callback even when scanner is null.
     */
    private fun stopScanAndHideLoading() {
        if (componentHost != null) {
            val dataSource = componentHost?.shutterController
            if (dataSource is PreviewCallbackHost) {
                scanner?.let {
                    findCachedView<LinearLayout>(R.id.cs_scan_loading)?.visibility = View.GONE
                    it.stopScan()
                }
                dataSource.setPreviewCallback(null)
            }
        }
    }

    /**
     * Rotation returns to 0 so the next sweep starts facing its first direction; the animator is
     * cancelled and stripped of listeners but kept for startScanAnim to restart.
     */
    private fun stopScanAnim() {
        findCachedView<ImageView>(R.id.cs_scan_icon)?.rotation = 0f
        scanAnimator?.run {
            cancel()
            removeAllListeners()
        }
        findCachedView<ImageView>(R.id.cs_scan_icon)?.visibility = View.GONE
    }

    /**
     * While progress is below 0.5, even steps add 5% of maxZoom: maxZoom 10 and zoom 2 at step 0
     * give setZoom(2.5), and step 1 makes no change. Steps advance on every call.
     */
    private fun onProgressUpdate(progress: Float) {
        val cameraFragment = componentHost?.shutterController as? CameraFragment
        if (cameraFragment != null) {
            val maxZoom = cameraFragment.maxZoom
            val zoom = cameraFragment.zoom
            if (progress < 0.1 && scanStep % 2 == 0) {
                cameraFragment.setZoom(maxZoom * 0.05f + zoom)
            } else if (progress < 0.5 && scanStep % 2 == 0) {
                cameraFragment.setZoom(maxZoom * 0.05f + zoom)
            }
        }
        scanStep++
    }

    fun clearViews() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(vId: Int): T? {
        var view = viewCache[vId]
        if (view == null) {
            view = getView()?.findViewById(vId) ?: return null
            viewCache[vId] = view
        }
        return view as T?
    }

    /**
     * Each repeat adds 180 degrees modulo 360, so rotation alternates between 0 and 180.
     */
    private class RotationListener(private val view: ImageView) : AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {
            view.rotation = (view.rotation + 180f) % 360f
        }
    }

    /**
     * Shows the dialog only when an Activity is found in its context chain and is not finishing,
     * the counterpart of dismissDialog.
     */
    private class ShowDialogAction(
        private val dlg: Dialog?,
        private val model: ScanModel
    ) : () -> Unit {

        override fun invoke() {
            val dialog = dlg ?: return
            val activity = model.findActivity(dialog)
            if (activity != null && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Inner result handler created per createScanner call; it reads and resets the outer
     * component's scan state and routes results by launching source.
     */
    inner class LocalScanHandlerCallback(activity: Activity) : ScanResultHandler(activity) {
        /**
         * Shadows the companion TAG so logs from this handler carry its own name.
         */
        private val TAG = "LocalScanHandlerCallback"

        // 检查识别结果的码值和位置是否有效, 无效时上报
        private fun checkScanResults(results: List<ScanResult2>?) {
            // Null or empty lists report nothing.
            if (results.isNullOrEmpty()) {
                return
            }
            var isCodeEffective = false
            var isLocationEffective = false
            val codeTypes: MutableList<Int> = ArrayList()
            for (result in results) {
                // Types 8022 and -1 count as valid for both code and position and are left out of
                // codeTypes.
                if (result.type == 8022 || result.type == -1) {
                    isCodeEffective = true
                    isLocationEffective = true
                    continue
                }
                if (result.decodeResult != null && !TextUtils.isEmpty(result.decodedCode)) {
                    isCodeEffective = true
                }
                val decodeResult = result.decodeResult
                // Position counts only with all four values positive, so a code at x = 0 is not a
                // valid location.
                if (decodeResult != null && decodeResult.x > 0 && decodeResult.y > 0
                        && decodeResult.width > 0 && decodeResult.height > 0) {
                    isLocationEffective = true
                }
                codeTypes.add(result.type)
            }
            // Each report is sent only when no result in the list passed its check; one good
            // result suppresses it.
            if (!isCodeEffective) {
                VTouchLog.error(TAG, "scan code result error!")
                EventReporter.report("10030_28", "10030_28_5", 2, 1, "scan code result error",
                        "business: out_screen", "types: $codeTypes")
            }
            if (!isLocationEffective) {
                VTouchLog.error(TAG, "scan code position error!")
                EventReporter.report("10030_28", "10030_28_6", 2, 1, "scan code position error",
                        "business: out_screen", "types: $codeTypes")
            }
        }

        /**
         * The type argument picks the mismatch tip; the report then carries the scanned result's
         * own type, since the local type shadows the parameter.
         */
        private fun reportScanResult(result: ScanResult2, type: Int) {
            EventScanCodeServerResultUtils.startShowCard()
            when (type) {
                8001 -> showTipDialog(R.string.vision_scan_not_wlan_code_tips)
                8016 -> showTipDialog(R.string.vision_scan_not_contact_code_tips)
                8023 -> showTipDialog(R.string.cm_pcsuite_not_pcsuite_code_tips)
                else -> {}
            }
            val requestId = result.requestId
            // A WLAN source scanning a result typed 8013 shows the 8001 tip but reports type
            // "8013".
            val type = result.type.toString()
            val code = result.decodedCode
            val resultJson = EventScanCodeServerResultUtils.buildTabJson(result.type)
            val from = getSourceLabel(result.code, result.packageName)
            val appId = result.packageName
            val url = result.intent?.dataString
            EventScanCodeServerResultUtils.reportScanResult(requestId, "2", "203", type, code, resultJson, "0", from, appId, url ?: "")
        }

        /**
         * OK dismisses and hides loading; dismissal restarts preview scanning through
         * onDialogState, hides loading and restarts the animation. Inside a finishing Activity no
         * dialog is created, so scanning is not restarted from here.
         */
        private fun showTipDialog(messageResId: Int) {
            var alertDialog: AlertDialog? = null
            val builder = AlertDialog.Builder(getContext(), R.style.terms_dialog_style).apply {
                setMessage(this@ScanModel.getString(messageResId))
                setTitle(R.string.tip)
                setPositiveButton(R.string.cs_scan_wechat_ok) { _: DialogInterface?, _: Int ->
                    alertDialog?.dismiss()
                    findCachedView<LinearLayout>(R.id.cs_scan_loading)?.visibility = View.GONE
                }
                setOnDismissListener { _: DialogInterface? ->
                    onDialogState(false)
                    findCachedView<LinearLayout>(R.id.cs_scan_loading)?.visibility = View.GONE
                    startScanAnim()
                }
            }
            val contextTmp = getContext()
            if (contextTmp is Activity) {
                if (!contextTmp.isFinishing) {
                    alertDialog = builder.create()
                }
            } else {
                val dialog = builder.create()
                alertDialog = dialog
                // Without an Activity context the dialog window is given the system dialog type.
                dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            }
            alertDialog?.show()
            // Flash is reset on the camera model page after the tip appears.
            componentHost?.run {
                (findComponent(CameraModelPage::class.java) as? CameraModelPage)?.run {
                    resetFlash()
                }
            }
        }

        override fun handleOtherAppHandle(result: ScanResult2) {
            val type = result.type
            // Types other than 8014 and 8022 are delegated straight away; these two first save a
            // picture, from the preview bitmap when from is 1, otherwise from the result's bitmap.
            if (type != 8014 && type != 8022) {
                super.handleOtherAppHandle(result)
            } else if (result.from == 1) {
                // Runs in the outer component's MainScope, so the job ends with that scope.
                this@ScanModel.launch(Dispatchers.Main) {
                    PictureSaver.savePicture(getPreviewBitmap(), true, DisplayUtils.getWeChatImageFileName())
                    super.handleOtherAppHandle(result)
                }
            } else {
                this@ScanModel.launch(Dispatchers.Main) {
                    PictureSaver.savePicture(result.bitmap, true, DisplayUtils.getWeChatImageFileName())
                    super.handleOtherAppHandle(result)
                }
            }
        }

        override fun handleRawText(result: ScanResult2) {
            // For mms or parse-only launches the decoded text goes back to the caller as
            // code_value with RESULT_OK and the activity finishes instead of showing a result
            // page.
            if (TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "mms")
                    || LauncherDataSource.instance.getData()?.isOnlyParse == true) {
                val code = result.decodedCode
                VTouchLog.info(TAG, "handleRawText.decodeCode = $code")
                val intent = Intent()
                intent.putExtra("code_value", code)
                this@ScanModel.getActivity()?.setResult(Activity.RESULT_OK, intent)
                this@ScanModel.getActivity()?.finish()
            } else {
                super.handleRawText(result)
            }
        }

        /**
         * Ignores the show flag and restarts preview scanning with a new request id each time.
         */
        override fun onDialogState(show: Boolean) {
            startPreviewScan()
        }

        override fun showEntry(entry: BaseEntry) {
            // A WLAN source opens the result page directly with this one entry and a fixed card
            // type; other sources use the base handling.
            if (TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "settings_wifi")) {
                val cardTypeList: MutableList<Int> = ArrayList()
                val entries: MutableList<BaseEntry> = ArrayList()
                entries.add(entry)
                cardTypeList.add(536870912)
                val resultManager = ResultDataManager(entries)
                ResultLauncher.startResultPage(requireContext(), cardTypeList, resultManager)
            } else {
                super.showEntry(entry)
            }

            // 上报扫码结果埋点
            val eventScan = BuriedPointFactory.getInstance()?.getPoint("082|002|01|027")
            if (eventScan is DeferredEventPoint) {
                // Only WLAN, delivery and text entries set code and card types; other entries
                // leave them unset.
                if (entry is WifiEntry) {
                    eventScan.putValue("code_type", "8001")
                    eventScan.putValue("card_type", "8001")
                }

                if (entry is DeliveryEntry) {
                    eventScan.putValue("code_type", "8002")
                    eventScan.putValue("card_type", "8002")
                }

                if (entry is TextEntry) {
                    eventScan.putValue("code_type", "8013")
                    eventScan.putValue("card_type", "8013")
                }

                eventScan.putValue("rec_type", "out")
                eventScan.putValue("type", PageTypeHolder.getType().toString())
                eventScan.putValue("app_name", LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
                eventScan.putValue("request_id", requestId)
                // Marks the deferred point as pending rather than sending it here.
                eventScan.setPending(true)
            }
        }

        /**
         * scanStep is reset first. While both showingMenu and pageVisible hold, a null result is
         * ignored, a type mismatch shows a tip and stops, and any other result is delegated.
         * Otherwise only results with code 203 are reported.
         */
        override fun onCallback(result: ScanResult2?) {
            scanStep = 0
            if (showingMenu && pageVisible) {
                if (result == null) {
                    return
                }
                VTouchLog.debug(TAG, "onCallback")
                dismissDialog(progressDialog)
                // The progress dialog is dismissed and a keyguard unlock requested before any
                // result is handled.
                SystemUiUtils.requestKeyguardUnlock(this@ScanModel.getContext())
                // A WLAN source receiving type 8016 calls reportScanResult(result, 8001), showing
                // the WLAN tip; the result is not delegated.
                if (LauncherDataSource.instance.getData()?.sourceId == "settings_wifi") {
                    if (result.type != 8001) {
                        reportScanResult(result, 8001)
                        return
                    }
                } else if (LauncherDataSource.instance.getData()?.sourceId == "contacts" || LauncherDataSource.instance.getData()?.sourceId == "dialer") {
                    if (result.type != 8016) {
                        reportScanResult(result, 8016)
                        return
                    }
                } else if (LauncherDataSource.instance.getData()?.sourceId == "pcsuite") {
                    if (result.type != 8023) {
                        reportScanResult(result, 8023)
                        return
                    }
                }
                bitmapSelected = false
                VTouchLog.debug(TAG, "super.onCallback(it)")
                findCachedView<LinearLayout>(R.id.cs_scan_loading)?.visibility = View.GONE
                super.onCallback(result)
                return
            }
            // Results arriving while hidden are reported with "1" in the argument where
            // reportScanResult passes "0".
            if (result != null && result.code == 203) {
                val cardId = result.requestId
                val code = result.type.toString()
                val codeValue = result.decodedCode
                val resultJson = EventScanCodeServerResultUtils.buildTabJson(result.type)
                val from = getSourceLabel(result.code, result.packageName)
                val appId = result.packageName
                val url = result.intent?.dataString
                EventScanCodeServerResultUtils.reportScanResult(cardId, "2", "203", code, codeValue, resultJson, "1", from, appId, url ?: "")
            }
        }

        /**
         * Work is posted through AppExecutors: results are checked, empty codes dropped, the list
         * capped at four, and then either scanning restarts with a toast or a result is
         * dispatched.
         */
        override fun onCodeResult(results: List<ScanResult2>?) {
            VTouchLog.debug(TAG, "onCodeResult: $results")
            AppExecutors.postTask {
                checkScanResults(results)
                scanStep = 0
                // 过滤掉码值为空的结果
                val filteredScanResults: MutableList<ScanResult2> = ArrayList()
                if (results != null) {
                    for (result in results) {
                        if (!TextUtils.isEmpty(result.decodedCode)) {
                            filteredScanResults.add(result)
                        }
                    }
                }
                // Six non-empty results leave the first four, so a matching type in fifth place or
                // later is never considered.
                if (filteredScanResults.size > 4) {
                    val list: MutableList<ScanResult2> = ArrayList()
                    list.addAll(filteredScanResults)
                    filteredScanResults.clear()
                    for (i in 0..3) {
                        filteredScanResults.add(list[i])
                    }
                }
                // With no usable result, preview scanning and the animation restart, a toast is
                // shown and bitmapSelected is cleared.
                if (filteredScanResults.size >= 1) {
                    findCachedView<ImageView>(R.id.cs_scan_icon)?.visibility = View.GONE
                } else {
                    findCachedView<LinearLayout>(R.id.cs_scan_loading)?.visibility = View.GONE
                    startPreviewScan()
                    startScanAnim()
                    ToastUtils.showToast(this@ScanModel.getString(R.string.scan_missing_toast))
                    bitmapSelected = false
                }
                if (filteredScanResults.size == 1) {
                    // A live-preview single result only shows the loading text here and is not
                    // dispatched from this method; a picked bitmap's result is dispatched at once.
                    if (!bitmapSelected) {
                        findCachedView<TextView>(R.id.cs_scan_loading_text)?.text = this@ScanModel.getContext()?.resources?.getString(R.string.cm_loading) //正在加载...
                        findCachedView<LinearLayout>(R.id.cs_scan_loading)?.visibility = View.VISIBLE
                    } else {
                        scanner?.dispatchResult(filteredScanResults[0], handlerCallback)
                    }
                } else if (filteredScanResults.size > 1) {
                    // With several results, default sources take the first one. The WLAN and
                    // contacts or dialer sources look for their own result type and otherwise show
                    // the mismatch tip for the first result.
                    if (isDefaultSource) {
                        scanner?.dispatchResult(filteredScanResults[0], handlerCallback)
                    } else {
                        if (TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "settings_wifi")) {
                            for (result in filteredScanResults) {
                                if (result.type == 8001) {
                                    scanner?.dispatchResult(result, handlerCallback)
                                    // Returning skips clearing bitmapSelected after a matching
                                    // type was dispatched.
                                    return@postTask
                                }
                            }
                            reportScanResult(filteredScanResults[0], 8001)
                        } else if (TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "contacts")
                                || TextUtils.equals(LauncherDataSource.instance.getData()?.sourceId, "dialer")) {
                            for (result in filteredScanResults) {
                                if (result.type == 8016) {
                                    scanner?.dispatchResult(result, handlerCallback)
                                    return@postTask
                                }
                            }
                            reportScanResult(filteredScanResults[0], 8016)
                        } else {
                            scanner?.dispatchResult(filteredScanResults[0], handlerCallback)
                        }
                        // Reached when the first result was dispatched or a mismatch tip was
                        // shown.
                        bitmapSelected = false
                    }
                }
            }
        }

        override fun onProgress(progress: Float) {
            super.onProgress(progress)
            // Zero or negative progress neither zooms nor advances scanStep.
            if (progress > 0) {
                onProgressUpdate(progress)
            }
        }
    }

    companion object {
        /**
         * Log tag for the outer component; the inner handler uses its own.
         */
        private const val TAG = "ScanModel"
    }
}
