/*
 * Runs the commons camera mode as a fragment, with the same lifecycle as the certificate mode but
 * a title read from application resources and menu id 4. Creation inflates the shared common
 * layout, binds two containers, registers the mode, and calls onHide so it begins hidden and
 * emptied. onShow and onPause queue stopFunction on the UI thread; onContextAttached turns
 * showingMenu on, refresh turns it off, and isEnabled reports it.
 */
package app.wiki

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
import app.certificate.CertificateModel
import app.component.OrientationSensor
import com.vivo.base.CameraScanApplication
import com.vivo.base.common.utils.EventReporter
import com.vivo.base.common.utils.VTouchLog
import com.vivo.camerascan.R

/**
 * Fragment-backed model component for mode "commons". pendingInit becomes false on show and true on
 * hide or resume, and isFullScreen reports it.
 */
class WikiModel : BaseModelComponent(), FragmentComponent, OrientationSensor.TimeoutListener {
    private var handler: WeakHandler? = null
    /**
     * Set in onViewReady and emptied by onHide through !!, which throws if onHide runs before the
     * view exists.
     */
    private var classicParent: RelativeLayout? = null
    private var classicRect: RelativeLayout? = null

    companion object {
        private val TAG = CertificateModel::class.java.simpleName
    }

    /**
     * Registers menu state under mode commons and posts a delayed task before creating the
     * handler.
     */
    private fun initModel() {
        updateMenuState(pendingReload, "commons")
        postDelayedTask(this)
        handler = WeakHandler(this)
    }

    override fun getFragment(): BaseFragment {
        return this
    }

    override fun getTitle(): String {
        // Resolved through the application instance on each call, so it does not depend on this
        // fragment's own context.
        return CameraScanApplication.getInstance().application.getString(R.string.main_common_tips)
    }

    override fun getSubtitle(): String {
        return CertificateModel::class.java.simpleName
    }

    override fun getStatusCode(): Int {
        return R.string.vision_wiki
    }

    /**
     * The reload argument is not forwarded; the base always receives the current pendingReload.
     */
    override fun updateMenuState(reload: Boolean, mode: String) {
        super.updateMenuState(pendingReload, mode)
    }

    override fun setMenuState(isSubPage: Boolean, pageTitle: String?) {
        this.isSubPage = isSubPage
        this.pageTitle = pageTitle
    }

    override fun getMenuId(): Int {
        return 4
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onHide here depends on onCreateView having run first, which the fragment lifecycle
        // ensures before onActivityCreated.
        initModel()
        onHide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.camera_model_common, container, false) as ViewGroup
        // Views are bound before the root is returned, so later callbacks see the containers.
        onViewReady(rootView)
        return rootView
    }

    override fun onViewReady(baseView: View) {
        super.onViewReady(baseView)
        // A missing id yields null for adjustLayoutHeight, while a view of another type fails the
        // cast.
        adjustLayoutHeight(baseView.findViewById<View>(R.id.function_component_bg_layout) as RelativeLayout?)
        classicParent = baseView.findViewById(R.id.ar_classic_parent)
        classicRect = baseView.findViewById(R.id.ar_classic_rect)
    }

    override fun onDestroy() {
        super.onDestroy()
        // run removes queued work first and only then nulls the field, so a repeated destroy call
        // does nothing.
        handler?.run {
            removeCallbacksAndMessages(null)
            handler = null
        }
    }

    /**
     * Pausing takes the shown path: pendingInit becomes false and a refresh is queued.
     */
    override fun onPause() {
        super.onPause()
        onShow()
    }

    override fun onActivityAttached(activity: Activity) {
    }

    override fun onActivityDetached(activity: Activity) {
    }

    override fun isFullScreen(): Boolean {
        return pendingInit
    }

    override fun isEnabled(): Boolean {
        return showingMenu
    }

    override fun isAlive(): Boolean {
        return pendingReload
    }

    override fun onResume() {
        super.onResume()
        pendingInit = true
        // With && binding tighter than ||: removing gives true at once; otherwise a view detached
        // from its window gives true, and a null view gives false without calling requireView,
        // which would throw.
        if (isRemoving || view != null && !requireView().isAttachedToWindow) {
            updateMenuState(pendingReload, "commons")
        }
    }

    fun onDetached() {
    }

    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter to common model")
        showingMenu = true
    }

    override fun onShow() {
        super.onShow()
        pendingInit = false
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // Delayed tasks are cancelled before stopFunction is run on this model via
        // runOnUiThreadIfAlive.
        cancelDelayedTasks()
        runOnUiThreadIfAlive { runRefresh(this) }
    }

    private fun runRefresh(targetModel: WikiModel) {
        targetModel.stopFunction()
    }

    override fun onHide() {
        super.onHide()
        pendingInit = true
        VTouchLog.info(TAG, "onVisible")
        updateMenuState(pendingReload, "commons")
        // removeAllViewsInLayout clears both containers without triggering a layout request.
        classicRect!!.removeAllViewsInLayout()
        classicParent!!.removeAllViewsInLayout()
    }

    override fun onTimeout() {}

    override fun refresh() {
        VTouchLog.info(TAG,"common model exist")
        showingMenu = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onMessage(message: Message) {
        // Message 150 reports a fixed event; other what values fall through with no effect.
        when (message.what) {
            150 -> {
                EventReporter.report("10030_3", "10030_3_1", 4, 0)
            }
        }
    }

    override fun onBitmapReady(bm: Bitmap?, path: Any) {}
}
