/*
 * Runs scan tasks on a background pool that starts threads on demand up to 128 and throws when all
 * are busy. postDelayed waits on the main thread's Handler, then hands the task to that pool.
 */
package app.threads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.factory.NamedThreadFactory

object ScanThreadPool {
   /**
    * Core thread timeout is not enabled here, so up to 4 idle threads stay alive. Only threads
    * above 4 end after 10 seconds idle.
    */
   private var executor: VThreadPoolExecutor = VThreadPoolExecutor(
        4,
        128,
        10L,
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>(),
        NamedThreadFactory("SCAN_BG", -2),
        RejectingHandler()
    )

    class RejectingHandler : RejectedExecutionHandler {
        override fun rejectedExecution(r: Runnable, e: ThreadPoolExecutor) {
            throw RejectedExecutionException("Task " + r.toString() + " rejected from " + e.toString())
        }
    }

   private var mainHandler: Handler = Handler(Looper.getMainLooper())

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * delayTime is in milliseconds. If the pool rejects the task, the exception is thrown on the
     * main thread when DelayedTask runs, not to this caller.
     */
    fun postDelayed(delayTime: Long, runnable: Runnable) {
        mainHandler.postDelayed(DelayedTask(runnable), delayTime)
    }

    // Waits on the main thread, then runs the task on the background pool
    private class DelayedTask(private val runnable: Runnable) : Runnable {
        override fun run() {
            executor.execute(runnable)
        }
    }
}
