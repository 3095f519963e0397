/*
 * Sends work either to a background pool that starts a thread per task until 128 are busy, or to
 * the main-thread Handler for immediate and delayed posts. Both are created once, when the object
 * is first used.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import app.factory.NamedThreadFactory
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.action.VoidAction

/**
 * 线程处理单例类
 */
internal object AppExecutors {
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * SynchronousQueue holds no tasks, so each execute needs an idle thread or a new one below
     * 128. Past that, RejectingHandler throws RejectedExecutionException to the caller.
     */
    private var executor: BackgroundThreadPoolExecutor = BackgroundThreadPoolExecutor(
        4, 128, 10L,
        TimeUnit.SECONDS, SynchronousQueue(),
        NamedThreadFactory("VTouch_BG", -2), RejectingHandler()
    )

    init {
        // This lets even the 4 core threads exit after 10 seconds idle, so the pool can shrink to
        // empty.
        executor.allowCoreThreadTimeOut(true)
    }

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    fun removeCallbacks(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    fun executeTask(runnable: VoidAction) {
        executor.execute {
            runnable.invoke()
        }
    }

    fun postTask(runnable: VoidAction) {
        mainHandler.post {
            runnable.invoke()
        }
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    class RejectingHandler : RejectedExecutionHandler {
        override fun rejectedExecution(
            r: Runnable, e: ThreadPoolExecutor
        ) {
            throw RejectedExecutionException(
                "Task $r rejected from $e"
            )
        }
    }
}
