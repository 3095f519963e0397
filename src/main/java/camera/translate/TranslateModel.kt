/*
 * Acts as a camera-mode fragment component that inflates a shared layout, tracks its shown and
 * hidden state through base-class flags, and reports an event through EventReporter for one
 * message code. Android calls onCreateView first, which looks up the two container layouts.
 * onActivityCreated then sets the menu state, posts a delayed task, creates the WeakHandler and
 * hides the component at once, which empties both containers. onShow and onHide toggle
 * pendingInit, which isFullScreen returns, while onContextAttached and refresh toggle showingMenu,
 * which isEnabled returns.
 */
package camera.translate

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
import app.camera.touch.FragmentComponent
import app.component.OrientationSensor
import com.vivo.base.common.utils.EventReporter
import com.vivo.base.common.utils.VTouchLog
import com.vivo.camerascan.R

class TranslateModel : BaseModelComponent(), FragmentComponent, OrientationSensor.TimeoutListener {

    companion object {
        private val TAG = TranslateModel::class.java.simpleName
    }

    /**
     * Both containers are looked up in onViewReady and are emptied on every onHide; they are null
     * until onCreateView has run.
     */
    private var arClassicParent: RelativeLayout? = null
    private var arClassicRect: RelativeLayout? = null

    /**
     * Created in setupPresenter and cleared in onDestroy, which also drops its pending messages.
     */
    private var handler: WeakHandler? = null



    override fun updateMenuState(enable: Boolean, scene: String) {
        super.updateMenuState(isAlive, scene)
    }

    private fun setupPresenter() {
        updateMenuState(isAlive, "commons")
        postDelayedTask(this)
        handler = WeakHandler(this)
    }

    /**
     * Only message code 150 is handled; any other code is ignored without a report.
     */
    override fun onMessage(msg: Message) {

        when (msg.what) {
            150 -> EventReporter.report(
                "10030_3",
                "10030_3_1",
                4,
                0
            )
        }
    }

    override fun onActivityAttached(activity: Activity) {
    }

    override fun onActivityDetached(activity: Activity) {

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onTimeout() {

    }

    /**
     * Drops pending delayed tasks first, then calls stopFunction on the UI thread, but only while
     * the component is alive.
     */
    private fun scheduleRefresh() {
        cancelDelayedTasks()
        runOnUiThreadIfAlive {
            stopFunction()
        }
    }

    /**
     * onHide dereferences both containers with !!, which is safe here only because onCreateView
     * has already run onViewReady; calling onHide first makes the component start hidden, with
     * pendingInit set to true.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPresenter()
        onHide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the fragment machinery adds the view to the container later.
        val root: View = inflater.inflate(
            R.layout.camera_model_common,
            container,
            false
        )
        // The cast throws ClassCastException if the layout's root is not a ViewGroup.
        onViewReady(root as ViewGroup)
        return root
    }

    override fun onViewReady(baseView: View) {
        super.onViewReady(baseView)
        // If any of these IDs is missing from the layout, findViewById returns null, and the later
        // !! calls in onHide throw.
        adjustLayoutHeight(baseView.findViewById(R.id.function_component_bg_layout))
        arClassicParent = baseView.findViewById(R.id.ar_classic_parent)
        arClassicRect = baseView.findViewById(R.id.ar_classic_rect)

    }

    override fun onShow() {
        super.onShow()
        // With pendingInit false, isFullScreen reports false while shown.
        pendingInit = false
        scheduleRefresh()

    }

    override fun onHide() {
        super.onHide()
        pendingInit = true
        VTouchLog.info(TAG, "onVisible")

        updateMenuState(isAlive, "commons")
        // removeAllViewsInLayout clears the children without requesting a new layout pass.
        arClassicRect!!.removeAllViewsInLayout()
        arClassicParent!!.removeAllViewsInLayout()

    }

    override fun getMenuId(): Int {
        return 6
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            // A null token makes Handler remove every pending callback and message, whatever its
            // token.
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun getStatusCode(): Int {
        return R.string.camera_menu_item_title_translate
    }

    override fun refresh() {
        VTouchLog.info(TAG, "common model exist")

        // showingMenu is set true in onContextAttached and read by isEnableChecked.
        showingMenu = false
    }

    override fun onPause() {
        super.onPause()
        onShow()
    }

    override fun onResume() {
        super.onResume()
        // From here until the next onShow, isFullScreen returns true.
        pendingInit = true
        // Re-apply the menu state when the fragment is hidden or its view is detached
        if (isDetached() || getView() != null && !requireView().isAttachedToWindow) {
            updateMenuState(isAlive, "commons")
        }
    }

    override fun setMenuState(itemShown: Boolean, pageTitle: String?) {
        this.isSubPage = itemShown
        this.pageTitle = pageTitle
    }

    /**
     * Returns true from onContextAttached until the next refresh call.
     */
    override fun isEnabled(): Boolean {
        return this.showingMenu
    }

    override fun getFragment(): BaseFragment {
        return this
    }

    override fun isFullScreen(): Boolean {
        return pendingInit
    }

    override fun isAlive(): Boolean {
        return pendingReload
    }

    override fun getTitle(): String {
        return ""
    }

    override fun onBitmapReady(bitmap: Bitmap?, path: Any) {

    }

    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter to common model")

        showingMenu = true
    }

    override fun getSubtitle(): String {
        return TranslateModel::class.java.simpleName
    }
}
