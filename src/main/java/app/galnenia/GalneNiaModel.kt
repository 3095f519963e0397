/*
 * Fragment for one camera mode that inflates the shared common layout and keeps handles to its two
 * RelativeLayout containers. Its state lives in flags inherited from BaseModelComponent:
 * pendingInit, which isFullScreen reports; showingMenu, which isEnabled reports; and
 * pendingReload, which isAlive reports and which is always forwarded as the menu state.
 * onActivityCreated sets up the menu state, a delayed task and a handler, then immediately runs
 * onHide, which empties the containers. onShow clears pendingInit, cancels delayed tasks and asks
 * for stopFunction.
 */
package app.galnenia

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

class GalneNiaModel : BaseModelComponent(), FragmentComponent,
        TimeoutListener {
    /**
     * Insertion-ordered map exposed to Java as a plain field. Nothing in this class adds to it,
     * and onDestroyView empties it.
     */
    @JvmField
    val entries: MutableMap<Any, Any> = LinkedHashMap()
    /**
     * Assigned in onViewReady. onHide dereferences it with !!, so onViewReady must have run before
     * any call to onHide.
     */
    private var parentLayout: RelativeLayout? = null
    private var rectLayout: RelativeLayout? = null
    /**
     * Created in initCommons. In onDestroy its pending callbacks are dropped and the reference is
     * cleared.
     */
    private var handler: WeakHandler? = null

    /**
     * Returns this fragment.
     * @return [GalneNiaModel]
     */
    override fun getFragment(): BaseFragment {
        return this
    }

    // Preview frames are not processed by this model.
    override fun onBitmapReady(bmp: Bitmap?, path: Any) {}
    /**
     * onHide runs after initCommons and needs the layouts found in onViewReady. That works because
     * onCreateView, which calls onViewReady, comes before onActivityCreated in the fragment
     * lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initCommons()
        onHide()
    }
    override fun getTitle(): String =
        ""
    override fun getMenuId(): Int =
        8
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(
                R.layout.camera_model_common, container, false) as ViewGroup
        // Called directly so both container fields are set before the view is returned.
        onViewReady(rootView)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            // Passing null removes every pending callback and message, not just one kind.
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearEntries()
    }

    override fun onPause() {
        super.onPause()
        // Pausing runs the show path: pendingInit goes false and delayed tasks are cancelled
        // before stopFunction.
        onShow()
    }

    override fun isEnabled(): Boolean =
        showingMenu

    override fun onActivityAttached(activity: Activity) {}
    override fun isAlive(): Boolean {
        return pendingReload
    }

    /**
     * Because && binds tighter than ||, menu state is pushed only when the fragment is detached,
     * or when its view exists but is not attached to a window. A null view on an attached fragment
     * pushes nothing.
     */
    override fun onResume() {
        super.onResume()
        pendingInit = true
        if (isDetached || view != null && !requireView().isAttachedToWindow) {
            updateMenuState(pendingReload, "commons")
        }
    }

    override fun onTimeout() {}
    override fun isFullScreen(): Boolean {
        return pendingInit
    }

    /**
     * Only what == 150 triggers the report; every other message is ignored.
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
        GalneNiaModel::class.java.simpleName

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
     * Hiding also pushes the menu state. removeAllViewsInLayout clears both containers without
     * requesting a new layout pass.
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
     * Posts the delayed task before the handler exists. scheduleExit can later cancel that task.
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
        return R.string.cs_camera_menu_item_title_garbage
    }

    /**
     * Delayed tasks are cancelled first, so the task posted in initCommons cannot run after the
     * stop request. stopFunction is passed to runOnUiThreadIfAlive rather than called directly.
     */
    private fun scheduleExit() {
        cancelDelayedTasks()
        runOnUiThreadIfAlive { stopFunction() }
    }

    /**
     * showingMenu goes true here and back to false in refresh.
     */
    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter to common model")
        showingMenu = true
    }

    fun clearEntries() {
        entries.clear()
    }

    /**
     * Stores both values directly, without going through updateMenuState.
     */
    override fun setMenuState(isSubPage: Boolean, title: String?) {
        this.isSubPage = isSubPage
        pageTitle = title
    }

    companion object {
        private val TAG = GalneNiaModel::class.java.simpleName
    }
}
