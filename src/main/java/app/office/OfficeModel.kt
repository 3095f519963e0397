/*
 * Fragment for another camera mode that works the same way: it inflates the shared common layout,
 * keeps two RelativeLayout containers, and differs only in menu id, status string and subtitle.
 * Lifecycle callbacks move the inherited flags: onResume and onHide set pendingInit, while onShow
 * clears it, cancels delayed work and requests stopFunction. onActivityCreated runs initCommons
 * and then onHide, so the mode starts with empty containers and the menu state pushed.
 */
package app.office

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
import app.component.OrientationSensor.TimeoutListener
import com.vivo.base.common.utils.EventReporter
import com.vivo.base.common.utils.VTouchLog
import com.vivo.camerascan.R
import java.util.LinkedHashMap

class OfficeModel : BaseModelComponent(), FragmentComponent,
        TimeoutListener {
    /**
     * Insertion-ordered map visible to Java as a field; onDestroyView clears it and no code here
     * fills it.
     */
    @JvmField
    val entries: MutableMap<Any, Any> = LinkedHashMap()
    private var parentLayout: RelativeLayout? = null
    /**
     * Looked up in onViewReady. onHide uses it with !!, which needs that lookup to have happened
     * first.
     */
    private var rectLayout: RelativeLayout? = null
    /**
     * Built in initCommons and emptied and released in onDestroy.
     */
    private var handler: WeakHandler? = null

    /**
     * Returns this fragment.
     * @return [OfficeModel]
     */
    override fun getFragment(): BaseFragment {
        return this
    }

    // Preview frames are not processed by this model.
    override fun onBitmapReady(bmp: Bitmap?, path: Any) {}
    /**
     * The initCommons-then-onHide order depends on onCreateView having already called onViewReady,
     * which the fragment lifecycle guarantees.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initCommons()
        onHide()
    }

    override fun getTitle(): String =
        ""

    override fun getMenuId(): Int =
        2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(
                R.layout.camera_model_common, container, false) as ViewGroup
        // Wires the container fields before onActivityCreated can reach onHide.
        onViewReady(rootView)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearEntries()
    }

    /**
     * Pausing goes through onShow, so pendingInit becomes false and delayed tasks are cancelled
     * before stopFunction is requested.
     */
    override fun onPause() {
        super.onPause()
        onShow()
    }

    override fun isEnabled(): Boolean =
        showingMenu

    override fun onActivityAttached(activity: Activity) {}
    override fun isAlive(): Boolean {
        return pendingReload
    }

    /**
     * The menu state is re-pushed only if the fragment is detached, or if it has a view that is
     * not attached to a window.
     */
    override fun onResume() {
        super.onResume()
        pendingInit = true
        if (isDetached || view != null && !requireView().isAttachedToWindow) {
            updateMenuState(pendingReload, "commons")
        }
    }

    override fun onTimeout() {
    }

    override fun isFullScreen(): Boolean {
        return pendingInit
    }

    /**
     * Messages other than what == 150 do nothing.
     */
    override fun onMessage(message: Message) {
        if (message.what == 150) {
            EventReporter.report("10030_3", "10030_3_1", 4, 0)
        }
    }

    override fun onViewReady(baseView: View) {
        super.onViewReady(baseView)
        val layout = baseView.findViewById<RelativeLayout>(R.id.function_component_bg_layout)
        adjustLayoutHeight(layout)
        parentLayout = baseView.findViewById(R.id.ar_classic_parent)
        rectLayout = baseView.findViewById(R.id.ar_classic_rect)
    }

    override fun onActivityDetached(activity: Activity) {}
    override fun getSubtitle(): String =
        OfficeModel::class.java.simpleName

    override fun onShow() {
        super.onShow()
        pendingInit = false
        scheduleExit()
    }

    override fun refresh() {
        VTouchLog.info(TAG, "common model exist")
        showingMenu = false
    }

    /**
     * Besides clearing both containers without a layout request, hiding marks pendingInit and
     * pushes the current reload state to the menu.
     */
    override fun onHide() {
        super.onHide()
        pendingInit = true
        VTouchLog.info(TAG, "onVisible")
        updateMenuState(pendingReload, "commons")
        rectLayout!!.removeAllViewsInLayout()
        parentLayout!!.removeAllViewsInLayout()
    }

    /**
     * The delayed task is posted before the handler is created, and scheduleExit cancels it later.
     */
    private fun initCommons() {
        updateMenuState(pendingReload, "commons")
        postDelayedTask(this)
        handler = WeakHandler(this)
    }

    // The passed flag is ignored; the current reload state is always used.
    override fun updateMenuState(isSubPage: Boolean, mode: String) {
        super.updateMenuState(pendingReload, mode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun getStatusCode(): Int {
        return R.string.cm_generate_documentation
    }

    /**
     * Cancelling first keeps the delayed task from initCommons from outliving the stop request.
     */
    private fun scheduleExit() {
        cancelDelayedTasks()
        runOnUiThreadIfAlive { stopFunction() }
    }

    /**
     * Sets the flag that isEnabled reports. refresh clears it again.
     */
    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter to common model")
        showingMenu = true
    }

    fun clearEntries() {
        entries.clear()
    }

    /**
     * Writes the fields directly; updateMenuState is not involved.
     */
    override fun setMenuState(isSubPage: Boolean, title: String?) {
        this.isSubPage = isSubPage
        pageTitle = title
    }

    companion object {
        private val TAG = OfficeModel::class.java.simpleName
    }
}
