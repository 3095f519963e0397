/*
 * A ThreadPoolExecutor whose only change is logging through ScanLog around each task.
 * beforeExecute logs just before the task runs on its worker thread, and afterExecute logs just
 * after.
 */
package app.threads

import app.scan.ScanLog
import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class VThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    threadFactory: ThreadFactory,
    handler: RejectedExecutionHandler
) : ThreadPoolExecutor(
    corePoolSize,
    maximumPoolSize,
    keepAliveTime,
    unit,
    workQueue,
    threadFactory,
    handler
) {
    /**
     * e is non-null only when the task itself threw. Tasks given to submit() keep their exception
     * in the Future, so here it stays null.
     */
    override fun afterExecute(runnable: Runnable?, e: Throwable?) {
        super.afterExecute(runnable, e)
        ScanLog.logInfo(
            TAG,
            "afterExecute.runnable = $runnable, throwable = $e"
        )
    }

    /**
     * This runs on the worker thread; if it threw, the task would not run at all.
     */
    override fun beforeExecute(thread: Thread?, runnable: Runnable?) {
        super.beforeExecute(thread, runnable)
        ScanLog.logInfo(
            TAG,
            "beforeExecute.thread = $thread, runnable = $runnable"
        )
    }

    companion object {
        private const val TAG: String = "VThreadPoolExecutor"
    }
}
