/*
 * Runs one camera-model fragment screen. onCreateView inflates a shared layout and keeps two
 * container layouts, and the lifecycle callbacks then switch the screen between shown and hidden.
 * onActivityCreated runs setup and then hides the screen, and onPause shows it. Hiding empties
 * both containers and re-applies the menu state. Several getters return flags shared with the base
 * class, such as pendingInit, pendingReload and showingMenu.
 */
package vision.examination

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
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.camerascan.R

class ExaminationModel : BaseModelComponent(), FragmentComponent, TimeoutListener {

    /**
     * Created only in setupModel, so it stays null if onActivityCreated never ran; onDestroy
     * allows for that with a safe call.
     */
    private var handler: WeakHandler? = null
    private var parentLayout: RelativeLayout? = null
    private var rectLayout: RelativeLayout? = null

    /**
     * Public and replaceable; onDestroyView empties whichever map is assigned at that time.
     */
    var cache: MutableMap<Any, Any> = mutableMapOf()

    private fun setupModel() {
        updateMenuState(pendingReload, "commons")
        // The delayed task is posted before the handler exists, with this model passed as its
        // target.
        postDelayedTask(this)
        handler = WeakHandler(this)
    }

    private fun scheduleRefresh() {
        cancelDelayedTasks()
        runOnUiThreadIfAlive {
            stopFunction()
        }
    }

    override fun getFragment(): BaseFragment = this

    override fun onBitmapReady(bitmap: Bitmap?, path: Any) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup must come before onHide. The view fields are already set by then, because
        // onCreateView called onViewReady.
        setupModel()
        onHide()
    }

    override fun getTitle(): String =
        ResourceUtils.getString(R.string.vision_please_shoot_parallel_to_line)

    override fun getMenuId(): Int = 7

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (inflater.inflate(R.layout.camera_model_common, container, false) as ViewGroup).also {
            // Runs before the view is returned, so parentLayout and rectLayout are set before
            // onActivityCreated calls onHide.
            onViewReady(it)
        }

    override fun onDestroy() {
        super.onDestroy()
        handler?.let {
            // The handler is emptied and then released; only setupModel creates another one.
            it.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        onShow()
    }

    /**
     * Follows showingMenu, which onContextAttached sets to true and refresh sets to false.
     */
    override fun isEnabled(): Boolean = showingMenu

    override fun onActivityAttached(activity: Activity) {
    }

    override fun isAlive(): Boolean = pendingReload

    override fun onResume() {
        super.onResume()
        // Set before the check, so isFullScreen reports true after every resume.
        pendingInit = true
        // Re-apply the menu state when the view has been detached in the meantime
        if (isDetached() || getView()?.takeIf { !requireView().isAttachedToWindow } != null) {
            // Reached when the fragment is detached, or when a view exists but is not attached to
            // a window. With no view the takeIf block is skipped, so requireView is never called
            // without one.
            updateMenuState(pendingReload, "commons")
        }
    }

    override fun onTimeout() {
    }

    override fun isFullScreen(): Boolean = pendingInit

    override fun onMessage(msg: Message) {
        when (msg.what) {
            // Only what value 150 is handled, reporting one fixed event; any other message is
            // ignored.
            150 -> EventReporter.report("10030_3", "10030_3_1", 4, 0)
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        adjustLayoutHeight(view.findViewById(R.id.function_component_bg_layout))
        parentLayout = view.findViewById(R.id.ar_classic_parent)
        // onHide dereferences both layouts with !!, so the inflated layout must contain both ids.
        rectLayout = view.findViewById(R.id.ar_classic_rect)
    }

    override fun onActivityDetached(activity: Activity) {
    }

    /**
     * Returns the class's simple name rather than a string resource, unlike getTitle.
     */
    override fun getSubtitle(): String = ExaminationModel::class.java.simpleName

    override fun onShow() {
        super.onShow()
        // pendingInit is false while shown and true after onHide or onResume, and isFullScreen
        // reports it directly.
        pendingInit = false
        // Cancels pending delayed work, then queues stopFunction through runOnUiThreadIfAlive.
        scheduleRefresh()
    }

    override fun refresh() {
        VTouchLog.info(TAG, "common model exist")
        showingMenu = false
    }

    override fun onHide() {
        super.onHide()
        pendingInit = true
        VTouchLog.info(TAG, "onVisible")
        updateMenuState(pendingReload, "commons")
        // removeAllViewsInLayout drops the children without requesting a new layout pass.
        rectLayout!!.removeAllViewsInLayout()
        parentLayout!!.removeAllViewsInLayout()
    }

    // The requested state is ignored; the current reload flag is always passed on
    override fun updateMenuState(newEnabled: Boolean, reason: String) {
        super.updateMenuState(pendingReload, reason)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun getStatusCode(): Int = R.string.vision_formula_correction

    /**
     * Called from onDestroyView, so the cache never outlives that callback.
     */
    fun clearCache() {
        cache.clear()
    }

    override fun setMenuState(isModelShow: Boolean, sourceTag: String?) {
        // Both values are stored as given; a null sourceTag stays null in pageTitle.
        this.isSubPage = isModelShow
        this.pageTitle = sourceTag
    }

    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter to common model")
        showingMenu = true
    }

    companion object {
        private val TAG = ExaminationModel::class.java.simpleName
    }
}
