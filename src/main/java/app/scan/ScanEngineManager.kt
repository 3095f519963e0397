/*
 * Keeps one scan engine whose init and destroy both run on the HeavyWorker thread. initEngine
 * posts an init unless the flag is set, and scheduleRelease queues a destroy 60 seconds later. A
 * later initEngine cancels that pending destroy, so the loaded engine is reused.
 */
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
        // Drops a queued scheduleRelease (only that: the rule update and scan tasks share this
        // worker), so re-entering keeps the engine; does nothing when handler is null.
        HeavyWorker.getInstance().handler?.removeCallbacks(releaseTask)
        if (initialized.get()) {
            ScanLog.logInfo(TAG, "MaEngineAPI has inited.")
        } else {
            // The flag becomes true only inside this posted task, after init and setSubScanType
            // have finished.
            HeavyWorker.getInstance().post {
                engine.init(context, null)
                engine.setSubScanType(EngineType.DEFAULT)
                initialized.getAndSet(true)
                ScanLog.logInfo(TAG, "initScanEngine.so loaded = " + MaEngineAPI.sEngineSoLoaded)
                ScanLog.initAlipayLogger()
            }
        }
    }

    fun scheduleRelease() {
        // The same Runnable instance is posted every time, which lets removeCallbacks in
        // initEngine find and drop it.
        HeavyWorker.getInstance().postDelayed(releaseTask, 60000L)
    }

    private val releaseTask = object : Runnable {
            override fun run() {
                engine.destroy()
                initialized.getAndSet(false)
                ScanLog.logInfo(TAG, "initScanEngine.so destroyed")
            }
        }

    private const val TAG = "MaEngineAPIUtils"
}
