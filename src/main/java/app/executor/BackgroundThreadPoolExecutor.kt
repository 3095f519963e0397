package app.executor

import com.vivo.base.common.utils.VTouchLog
import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * BG Thread Handle
 *
 *　[corePoolSize] min count of thread
 *　[maximumPoolSize] max count of thread
 *　[keepAliveTime] the alive timeout
 *　[unit] time unit
 *　[workQueue] execute queue
 *　[threadFactory] the thread factory
 *　[handler] the exceed handler
 */
internal class BackgroundThreadPoolExecutor(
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
     * Runs on the worker thread after each task; throwable is null on normal completion and for
     * submit() tasks, whose exceptions stay inside the Future.
     */
    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        VTouchLog.info(TAG, "afterExecute.runnable = $runnable, throwable = $throwable")
    }

    /**
     * Runs on the worker thread right before each task starts.
     */
    override fun beforeExecute(thread: Thread?, runnable: Runnable?) {
        super.beforeExecute(thread, runnable)
        VTouchLog.info(TAG, "beforeExecute.thread = $thread, runnable = $runnable")
    }

    companion object {
        private const val TAG: String = "VThreadPoolExecutor"
    }
}
