/*
 * A scan-mode fragment whose title, menu id and status string all come from the launcher data's
 * sourceId: "settings_wifi", "contacts" or "dialer", or anything else. onCreateView inflates the
 * layout and runs onViewReady, which looks up the two classic layouts. onActivityCreated then runs
 * initModel and onHide, and onHide empties those layouts. Resume and pause switch showingMenu and
 * refresh the menu state. pendingReload is set when a context attaches, is reported by isEnabled
 * and is cleared by refresh.
 */
package app.scan.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.camera.touch.BaseFragment
import app.camera.touch.BaseModelComponent
import app.camera.touch.BaseModelComponent.WeakHandler
import app.camera.touch.FragmentComponent
import app.component.OrientationSensor
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.utils.EventReporter
import com.vivo.base.common.utils.VTouchLog
import com.vivo.camerascan.R
import com.vivo.vtouch.common.datamanager.LauncherDataSource

class ScanModelFragment : BaseModelComponent(),
    FragmentComponent,
    OrientationSensor.TimeoutListener {

    /**
     * Created in initModel; onDestroy clears its queued callbacks and messages before dropping it.
     */
    private var mHandler: WeakHandler? = null

    /**
     * Set in onViewReady and emptied in onHide, which dereferences both with !!, so onHide only
     * works after onViewReady has run.
     */
    private var mClassicParentLayout: RelativeLayout? = null
    private var mClassicRectLayout: RelativeLayout? = null

    override fun onHide() {
        super.onHide()
        showingMenu = true
        VTouchLog.info(TAG, "onVisible")
        updateMenuState(pendingInit, "commons")
        // removeAllViewsInLayout drops the children without requesting a new layout pass.
        mClassicRectLayout!!.removeAllViewsInLayout()
        mClassicParentLayout!!.removeAllViewsInLayout()
    }

    override fun onShow() {
        super.onShow()
        showingMenu = false

        scheduleRefresh()
    }

    /**
     * With sourceId "settings_wifi" this returns 1, with "contacts" or "dialer" it returns 0, and
     * with anything else, including null data or a null id, it returns 5.
     */
    override fun getMenuId(): Int {
        return if (LauncherDataSource.instance.getData()?.sourceId == "settings_wifi") {
            1
        } else if (LauncherDataSource.instance.getData()?.sourceId == "contacts" ||
            (LauncherDataSource.instance.getData()?.sourceId ?: null) == "dialer") {
            0
        } else {
            5
        }
    }

    /**
     * Cancels earlier delayed tasks, then runs refreshCallback on the UI thread through
     * runOnUiThreadIfAlive, which ends in stopFunction.
     */
    private fun scheduleRefresh() {
        cancelDelayedTasks()
        runOnUiThreadIfAlive { refreshCallback(this) }
    }

    private fun refreshCallback(fragment: ScanModelFragment) {
        fragment.stopFunction()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Only what == 150 is handled, by sending one report with fixed arguments; any other code is
     * ignored.
     */
    override fun onMessage(message: Message) {
        if (message.what == 150) {
            EventReporter.report("10030_3", "10030_3_1", 4, 0)
        }
    }

    /**
     * Called from onActivityCreated: it refreshes the menu state, schedules this fragment's
     * delayed task, then creates the handler that onDestroy releases.
     */
    private fun initModel() {
        updateMenuState(pendingInit, "commons")
        postDelayedTask(this)

        mHandler = WeakHandler(this)
    }

    /**
     * Uses the same sourceId mapping as getMenuId and getStatusCode, resolving the text through
     * the application's resources.
     */
    override fun getTitle(): String {

        when (LauncherDataSource.instance.getData()?.sourceId) {
            "settings_wifi" -> return CommonApplication.instance.application.getString(R.string.vision_scan_wlan_picture_tips)
            "contacts", "dialer"  -> return CommonApplication.instance.application.getString(R.string.vision_scan_business_card_picture_tips)
            else -> return CommonApplication.instance.application.getString(R.string.mian_word_tips)
        }

    }

    override fun getFragment(): BaseFragment {
        return this
    }

    /**
     * The subtitle is the class's simple name from TAG, not a string resource.
     */
    override fun getSubtitle(): String {
        return TAG
    }

    /**
     * The view is inflated without attaching it to container, and onViewReady runs here so both
     * layout fields are set before the view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.camera_model_common, container, false) as ViewGroup
        onViewReady(root)
        return root
    }

    override fun onViewReady(baseView: View) {
        super.onViewReady(baseView)

        val mTitlePaddingLayout = baseView.findViewById<RelativeLayout>(R.id.function_component_bg_layout)
        adjustLayoutHeight(mTitlePaddingLayout)

        mClassicParentLayout = baseView.findViewById(R.id.ar_classic_parent)
        mClassicRectLayout = baseView.findViewById(R.id.ar_classic_rect)
    }

    override fun onBitmapReady(bitmap: Bitmap?, path: Any?) {

    }

    override fun onTimeout() {

    }

    override fun onResume() {
        super.onResume()
        showingMenu = true

        // Menu state is refreshed when the fragment reports itself resumed, or when it has a view
        // that is not attached to a window.
        if (isResumed() || (view != null && !requireView().isAttachedToWindow())) {
            updateMenuState(pendingInit, "commons")
        }
    }

    // The passed flag is ignored; the model's own full-screen state is used instead.
    override fun updateMenuState(flag: Boolean, mode: String) {
        super.updateMenuState(pendingInit, mode)
    }

    /**
     * The parameter named showingMenu hides the inherited property of that name, so this only
     * writes isSubPage and pageTitle.
     */
    override fun setMenuState(showingMenu: Boolean, menu: String?) {
        isSubPage = showingMenu
        pageTitle = menu
    }

    override fun onActivityAttached(activity: Activity) {
    }

    override fun onActivityDetached(activity: Activity) {
    }

    /**
     * Uses the same three-way sourceId choice as getTitle but returns a string resource id rather
     * than text.
     */
    override fun getStatusCode(): Int {
        return if (LauncherDataSource.instance.getData()?.sourceId == "contacts" ||
            (LauncherDataSource.instance.getData()?.sourceId ?: null) == "dialer") {
            R.string.vision_business_card
        } else if (LauncherDataSource.instance.getData()?.sourceId == "settings_wifi") {
            R.string.result_title_wlan
        } else {
            R.string.vision_literacy
        }
    }

    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter to common model")
        pendingReload = true
    }

    /**
     * isFullScreen, isAlive and isEnabled each return an inherited flag: pendingInit, showingMenu
     * and pendingReload.
     */
    override fun isFullScreen(): Boolean {
        return pendingInit
    }

    override fun isAlive(): Boolean {
        return showingMenu
    }

    override fun isEnabled(): Boolean {
        return pendingReload
    }

    /**
     * onCreateView has already run by this point, so the onHide call finds both layout fields set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initModel()
        onHide()
    }

    override fun refresh() {
        VTouchLog.info(TAG, "common model exist")

        pendingReload = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing clears showingMenu through onShow and schedules a refresh that ends in
        // stopFunction.
        onShow()
    }

    companion object {
        /**
         * Serves as the log tag and as the value getSubtitle returns.
         */
        private val TAG = ScanModelFragment::class.java.simpleName
    }
}
