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

    private var arClassicParent: RelativeLayout? = null
    private var arClassicRect: RelativeLayout? = null

    /**
     * Created in setupPresenter and cleared in O0, which also drops its pending messages.
     */
    private var handler: WeakHandler? = null



    override fun updateMenuState(enable: Boolean, scene: String) {
        super.updateMenuState(isAlive, scene)
    }

    private fun setupPresenter() {
        updateMenuState(isAlive, "commons")
        checkPermission(this)
        handler = WeakHandler(this)
    }

    override fun onMessage(msg: Message) {

        when (msg.what) {
            // Other message codes are ignored.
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

    private fun scheduleRefresh() {
        // Pending delayed tasks are cancelled before stopFunction is queued.
        cancelDelayedTasks()
        runOnUiThreadIfAlive {
            stopFunction()
        }
    }

    override fun D0(savedInstanceState: Bundle?) {
        super.D0(savedInstanceState)
        // Calling onHide right after setup starts the model hidden; onHide dereferences the views
        // bound in onViewReady, so that must already have run.
        setupPresenter()
        onHide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(
            R.layout.camera_model_common,
            container,
            false
        )
        // Binds the view fields before the view is returned.
        onViewReady(root as ViewGroup)
        return root
    }

    override fun onViewReady(baseView: View) {
        super.onViewReady(baseView)
        adjustLayoutHeight(baseView.findViewById(R.id.function_component_bg_layout))
        arClassicParent = baseView.findViewById(R.id.ar_classic_parent)
        arClassicRect = baseView.findViewById(R.id.ar_classic_rect)

    }

    override fun onShow() {
        super.onShow()
        // With isInit false, isFullScreen reports false while shown.
        isInit = false
        scheduleRefresh()

    }

    override fun onHide() {
        super.onHide()
        isInit = true
        VTouchLog.info(TAG, "onVisible")

        updateMenuState(isAlive, "commons")
        // Removes the children without requesting a layout pass.
        arClassicRect!!.removeAllViewsInLayout()
        arClassicParent!!.removeAllViewsInLayout()

    }

    override fun getMenuId(): Int {
        return 6
    }

    override fun O0() {
        super.O0()
        if (handler != null) {
            // A null argument removes every pending callback and message.
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun getStatusCode(): Int {
        return R.string.camera_menu_item_title_translate
    }

    override fun refresh() {
        VTouchLog.info(TAG, "common model exist")

        // enableStatus is set true in onContextAttached and read by isEnableChecked.
        enableStatus = false
    }

    override fun Z0() {
        super.Z0()
        onShow()
    }

    override fun e1() {
        super.e1()
        isInit = true
        // Re-apply the menu state when the fragment is hidden or its view is detached
        if (B0() || o0() != null && !K1().isAttachedToWindow) {
            updateMenuState(isAlive, "commons")
        }
    }

    override fun setMenuState(itemShown: Boolean, menuState: String?) {
        this.isMenuChanged = itemShown
        this.menuState = menuState
    }

    override fun isEnableChecked(): Boolean {
        return this.enableStatus
    }

    override fun getFragment(): BaseFragment {
        return this
    }

    override fun isFullScreen(): Boolean {
        return isInit
    }

    override fun isAlive(): Boolean {
        return isAlive
    }

    override fun getTitle(): String {
        return ""
    }

    override fun onBitmapReady(bitmap: Bitmap?, path: Any) {

    }

    override fun onContextAttached(context: Context?) {
        VTouchLog.info(TAG, "enter to common model")

        enableStatus = true
    }

    override fun getSubtitle(): String {
        return TranslateModel::class.java.simpleName
    }
}
