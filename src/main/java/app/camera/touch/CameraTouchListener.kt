/*
 * Turns raw touch events on the camera view into camera actions and builds the list of camera
 * modes. onTouch sends single-finger events to a GestureDetector: its listener turns horizontal
 * flings inside the aperture area into next or previous mode scrolls, and taps into focusAt calls.
 * Multi-finger events go to a ScaleGestureDetector, whose listener turns changes in pinch span
 * into zoom. Both listeners reach the camera through the CameraModelListener given at
 * construction, and taps and zoom act only when its shutter controller is a CameraFragment.
 * loadModes reads its mode list from LauncherData, so it adds models only when the three-argument
 * constructor was used.
 */
package app.camera.touch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.camera.CameraFragment
import listener.CameraModelListener
import app.docscan.DocScanModel
import app.galnenia.GalneNiaModel
import app.office.OfficeModel
import app.scan.ui.ScanModelFragment
import app.certificate.CertificateModel
import app.wiki.WikiModel
import camera.translate.TranslateModel
import com.vivo.base.common.datamanager.LauncherData
import com.vivo.base.common.utils.DeviceTypeUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.base.component.scan.ScanModel
import com.vivo.base.ui.widget.CameraApertureView
import vision.examination.ExaminationModel

class CameraTouchListener : View.OnTouchListener {

    private val TAG = CameraTouchListener::class.java.simpleName
    private val versionCode = 20181108
    private var baseComponent: CameraModelListener? = null

    private val context: Context
    private var activity: Activity? = null
    private var launcherData: LauncherData? = null
    private var gestureDetector: GestureDetector?
    private var scaleGestureDetector: ScaleGestureDetector?
    private var swipeThreshold = 50
    /**
     * Set on a second pointer going down and cleared on the next first-finger down, so one
     * gesture's move and up events reach only one of the two detectors.
     */
    private var isScaling = false
    /**
     * Zero means no tap has been handled yet; otherwise it holds the time of the last tap that
     * triggered a focus.
     */
    private var lastTapTime: Long = 0
    private var gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Example: e1.x 300 and e2.x 200 give a 100-pixel leftward travel, above 50, so the mode
        // scrolls NEXT. The reverse travel scrolls PREV.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // On pads, flings fall through to the default handler, so swipes never change the mode
            // there.
            if (DeviceTypeUtils.isPadProduct()) {
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            if (null != e1 && (e1.x - e2.x) > swipeThreshold) {
                if (isInApertureView(e1, false) && isInApertureView(e2, false)) {
                    baseComponent?.onScroll(CameraModelPage.NEXT_DIRECTION)
                }
                // The fling is consumed even when either end lies outside the aperture area and no
                // scroll is sent.
                return true
            } else if (null != e1 && (e2.x - e1.x) > swipeThreshold) {
                if (isInApertureView(e1, false) && isInApertureView(e2, false)) {
                    baseComponent?.onScroll(CameraModelPage.PREV_DIRECTION)
                }
                return true
            }

            return super.onFling(e1, e2, velocityX, velocityY)
        }

        // Always returns false except for a tap that is dropped by the 800 ms debounce.
        override fun onSingleTapUp(e: MotionEvent): Boolean { // 只得到单击
            if (null == baseComponent) {
                return false
            }

            // Taps are ignored while the current model is not full screen
            val currentModel = baseComponent?.getCurrentModel()

            if (currentModel != null && !currentModel.isFullScreen) {
                return false
            }

            if (e.action != MotionEvent.ACTION_UP || null == currentModel) {
                return false
            }
            // Taps only set the focus point while the model isn't alive, and never for
            // ScanModel.
            if (!currentModel.isAlive && currentModel !is ScanModel) {
                // The first tap only records its time and goes on to focus. Later taps within 800
                // ms of the last focusing tap are dropped. Example: focus at 1000 ms, a tap at
                // 1500 is ignored, and a tap at 2000 focuses again.
                if (0L == lastTapTime) {
                    lastTapTime = System.currentTimeMillis()
                } else if (Math.abs(System.currentTimeMillis() - lastTapTime) < 800) {
                    return true
                }
                val cameraController = baseComponent?.getCameraController()
                // Only taps inside the aperture rectangle refresh the debounce time and move the
                // focus point.
                if (isInApertureView(e, false)) {
                    lastTapTime = System.currentTimeMillis()
                    VTouchLog.debug(TAG, "touchInApertureView true")
                    val shutterController = cameraController?.getShutterController()
                    if (shutterController is CameraFragment) {
                        shutterController.focusAt(e.x.toInt(), e.y.toInt())
                    }
                }
            }
            return false
        }
    }

    private var scaleListener: ScaleGestureDetector.OnScaleGestureListener = object : ScaleGestureDetector.OnScaleGestureListener {

        // Span recorded at the previous zoom step. onScaleBegin resets it, so the first ratio of
        // each pinch is measured from where that pinch started.
        private var lastspac = 1.0f

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val cameraController = baseComponent?.getCameraController()
            val cameraControl = cameraController?.getShutterController()
            if (cameraControl is CameraFragment) {
                try {
                    val currentspac = detector.currentSpan //缩放手势事件中两点的距离
                    // Example: a span going from 200 to 220 gives 0.1. With zoom 1 and max zoom 8,
                    // the requested zoom becomes 1 + 0.1 × 8 = 1.8.
                    var onScale = currentspac / lastspac - 1 //获取到一个新值(相对于上一次比例变化)
                    var currentzoom = cameraControl.getZoom() //获取当前的的zoom值
                    val maxZoom = cameraControl.getMaxZoom()
                    if (currentzoom == 0f) { //初始值为 0；
                        currentzoom = 1f
                    }
                    var dirsireadzoom = currentzoom + onScale * cameraControl.getMaxZoom() //计算出期望的变化后的值
                    VTouchLog.debug(TAG, "lastspac:" + lastspac + ", currentspac:" + currentspac + ", onScale :" + onScale
                            + ", currentzoom ：" + currentzoom + ", maxZoom: " + maxZoom + ", dirsireadzoom:" + dirsireadzoom
                    )

                    cameraControl.setZoom(dirsireadzoom)

                    val currentModel = baseComponent?.getCurrentModel()
                    if (currentModel is BaseModelComponent) {
                        (currentModel as? BaseModelComponent)?.delayedTaskManager?.resetTimeout()
                    }
                    // The baseline moves only after a step succeeds. If a step throws, the next
                    // step measures from the older span.
                    lastspac = detector.currentSpan
                } catch (e: Exception) {
                    VTouchLog.error(TAG, "onScale error,exception is $e")
                }
            }
            // Returns true even when no CameraFragment is available and nothing was zoomed.
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            lastspac = detector.currentSpan
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {}
    }

    constructor(baseComponent: CameraModelListener, activity: Activity) {
        this.baseComponent = baseComponent
        // The detectors are built with the application context rather than the activity. The
        // activity is kept separately for attaching models and reading its intent.
        this.context = activity.applicationContext
        this.activity = activity
        gestureDetector = GestureDetector(context, gestureListener)
        scaleGestureDetector = ScaleGestureDetector(context, scaleListener)
        try {
            // Reaches the detector's private field by reflection. If this fails, the error is
            // logged and the detector keeps its own minimum span.
            val minSpanField = scaleGestureDetector?.javaClass?.getDeclaredField("mMinSpan")
            minSpanField?.isAccessible = true
            minSpanField?.set(scaleGestureDetector, 1) // 最小检测范围设为1
        } catch (e: Exception) {
            VTouchLog.error(TAG, "exception when set mMinSpan")
        }
    }

    /**
     * The only path that sets launcherData. Without it, loadModes adds nothing.
     */
    constructor(baseComponent: CameraModelListener, activity: Activity, launcherData: LauncherData) : this(baseComponent, activity) {
        this.launcherData = launcherData
    }

    private fun findScanModel(models: ArrayList<FragmentComponent>?): FragmentComponent? {
        return findModelByClass(ScanModel::class.java, models)
    }

    private fun findDefaultModel(models: ArrayList<FragmentComponent>?): FragmentComponent? {
        return findScanModel(models)
    }

    private fun findModelByClass(clazz: Class<*>, models: ArrayList<FragmentComponent>?): FragmentComponent? {
        models?:return null
        for (m in models) {
            // Compares exact runtime classes, so subclasses of the requested class do not match.
            // The first match in list order wins, and a null list gives null.
            if (m.javaClass == clazz) {
                return m
            }
        }
        return null
    }

    private fun attachModels(models: ArrayList<FragmentComponent>?) {
        if (models == null) {
            return
        }
        for (m in models) {
            m.onActivityAttached(activity)
        }
    }

    /**
     * The aperture rectangle is in fractions of the screen, scaled here by the focused display's
     * size and compared with raw screen coordinates. Example: left 0.1 and right 0.9 on a
     * 1080-pixel width accept only x strictly between 108 and 972. Points on the edge count as
     * outside.
     */
    private fun isInApertureView(e: MotionEvent, isVertical: Boolean): Boolean {
        val orientation = if (isVertical) 3 else 0
        val apertureRectF = CameraApertureView.getCameraApertureRectF(orientation)
        val x = e.rawX
        val y = e.rawY

        val displayId = ScreenUtils.getFocusedDisplayId(context)
        val screenWidth = ScreenUtils.getScreenWidthByDisplayId(displayId)
        val screenHeight = ScreenUtils.getScreenHeightByDisplayId(displayId)

        VTouchLog.info(TAG, "---displayId=$displayId;screenWidth=$screenWidth;screenHeight=$screenHeight")

        return !(x <= apertureRectF.left * screenWidth || x >= apertureRectF.right * screenWidth || y <= apertureRectF.top * screenHeight || y >= apertureRectF.bottom * screenHeight)
    }

    /**
     * Does not ask baseComponent. Returns the exact-class ScanModel found in the given list, or
     * null.
     */
    fun getCurrentModel(allModels: ArrayList<FragmentComponent>): FragmentComponent?  {
        return parseModelFromCameraScene(allModels, activity?.intent)
    }


    fun loadModes() {
        if (baseComponent == null) {
            VTouchLog.info(TAG, "-loadModes null == mBaseComponent")
            return
        }

        // True only when sourceId is one of the three listed sources. It is passed to every
        // created model's setMenuState. A null launcherData makes it false.
        var call = launcherData?.sourceId.equals("mms")
                || launcherData?.sourceId.equals("settings_wifi")
                || launcherData?.sourceId.equals("children_mode")
        launcherData?.modeList?.takeIf {
            it.size > 0
        }?.let { modeList ->
            modeList.forEach { mode ->
                var modeFragment:FragmentComponent? = null
                // Each entry creates a new instance, so duplicate entries add duplicate models.
                // "correction" and "examination_questions" both create an ExaminationModel, and
                // any unrecognised string creates a WikiModel, so every entry adds a model.
                when (mode) {
                    "translate" -> modeFragment = TranslateModel()
                    "correction" -> modeFragment = ExaminationModel()
                    "text" -> modeFragment = ScanModelFragment()
                    "scan_code" -> modeFragment = ScanModel(baseComponent)
                    "office" -> modeFragment = OfficeModel()
                    "examination_questions" -> modeFragment = ExaminationModel()
                    "garbage_sorting"->{
                        modeFragment = GalneNiaModel()
                    }
                    "doc_scan"->{
                        modeFragment = DocScanModel()
                    }
                    "certificate"->{
                        modeFragment = CertificateModel()
                    }
                    else -> modeFragment = WikiModel()
                }
                modeFragment?.setMenuState(call, launcherData?.sourceId)
                modeFragment?.let{
                    baseComponent?.addModel(it)
                }
            }

            // The adapter is refreshed once after all models are added. Every model held by
            // baseComponent, including ones added earlier, is then attached to the activity. An
            // empty or missing mode list skips both steps.
            baseComponent?.updateAdapter()
            attachModels(baseComponent?.getModels())
        }
    }

    fun parseModelFromCameraScene(allModels: ArrayList<FragmentComponent>, intent: Intent?): FragmentComponent? {
        var model: FragmentComponent? = findDefaultModel(allModels)
        // Whether or not the activity is finishing, the result is the exact-class ScanModel from
        // the list. A finishing activity only adds a log line.
        if (activity == null || activity!!.isFinishing) {
            VTouchLog.info(TAG, "-parseModelFromCameraScene mActivity destroy, mActivity=$activity")
            return model
        }
        return model
    }

    fun switchDefaultModel(allModels: ArrayList<FragmentComponent>) {
        if (baseComponent == null) {
            VTouchLog.info(TAG, "-switchDefaultModel null == mBaseComponent")
            return
        }

        val newModel: FragmentComponent? = parseModelFromCameraScene(allModels, activity?.intent)
        if (newModel != null) {
            // Switching happens only when the list holds a ScanModel. The selection mark below is
            // applied either way, to whichever model baseComponent reports as current.
            baseComponent?.switchModel(newModel, false)
        }

        baseComponent?.setModelSelected(if (baseComponent != null) baseComponent!!.getCurrentModel() else null, true)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        event?.let {
            VTouchLog.debug(TAG, "action:" + (it.action and MotionEvent.ACTION_MASK))
            when (it.action and MotionEvent.ACTION_MASK) {
                // A new first finger goes to the gesture detector and ends any earlier scaling
                // state.
                MotionEvent.ACTION_DOWN -> {
                    gestureDetector?.onTouchEvent(it)
                    isScaling = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Once a second finger has gone down, moves and the final up skip the gesture
                    // detector, so a pinch never ends as a fling or a tap.
                    if (!isScaling) {
                        gestureDetector?.onTouchEvent(it)
                    } else {
                        scaleGestureDetector?.onTouchEvent(it)
                    }
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    isScaling = true
                    scaleGestureDetector?.onTouchEvent(it)
                }
                MotionEvent.ACTION_POINTER_UP -> scaleGestureDetector?.onTouchEvent(it)
                MotionEvent.ACTION_UP -> if (!isScaling) {
                    gestureDetector?.onTouchEvent(it)
                }
                else -> {
                }
            }
        }
        // Returning true, including for the down event, keeps the view receiving the rest of each
        // gesture's events.
        return true
    }
}
