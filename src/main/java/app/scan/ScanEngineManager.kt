package app.scan

import android.content.Context
import com.alipay.ma.EngineType
import com.alipay.ma.analyze.api.MaEngineAPI
import java.util.concurrent.atomic.AtomicBoolean

internal object ScanEngineManager {
   val engine: MaEngineAPI = MaEngineAPI()
   var initialized: AtomicBoolean = AtomicBoolean(false)
       private set

    fun initEngine(context: Context) {
        // Drops every pending post on the worker's handler, including a queued scheduleRelease, so
        // re-entering keeps the engine; does nothing when handler is null.
        HeavyWorkerThread.getInstance().handler?.removeCallbacksAndMessages(null)
        if (initialized.get()) {
            ScanLog.logInfo(TAG, "MaEngineAPI has inited.")
        } else {
            HeavyWorkerThread.getInstance().post {
                engine.init(context, null)
                engine.setSubScanType(EngineType.DEFAULT)
                // Set only after init finishes, so callers read false while init is queued.
                initialized.getAndSet(true)
                ScanLog.logInfo(TAG, "initScanEngine.so loaded = " + MaEngineAPI.sEngineSoLoaded)
                ScanLog.initAlipayLogger()
            }
        }
    }

    fun scheduleRelease() {
        // Destroys the engine after 60 000 ms unless initEngine clears it first.
        HeavyWorkerThread.getInstance().postDelayed(object : Runnable {
            override fun run() {
                engine.destroy()
                initialized.getAndSet(false)
                ScanLog.logInfo(TAG, "initScanEngine.so destroyed")
            }
        }, 60000L)
    }

    private const val TAG = "MaEngineAPIUtils"
}
