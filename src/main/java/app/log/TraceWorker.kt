/*
 * Runs posted lambdas one at a time, in order, on a single background HandlerThread that starts
 * when the companion object loads; the one instance and every post share that thread and its
 * handler.
 */
package app.log

import android.os.Handler
import android.os.HandlerThread

class TraceWorker private constructor() {
	object InstanceHolder {
		private val INSTANCE: TraceWorker = TraceWorker()
		
		fun getInstance(): TraceWorker {
			return INSTANCE
		}
	}
	
	fun post(run: () -> Unit) {
		handler.post(run)
	}
	
	companion object {
		val instance: TraceWorker
			get() = InstanceHolder.getInstance()
		
		private const val TAG = "TraceWorkerThread"
		private val thread: HandlerThread = HandlerThread(TAG).also { it.start() }
		private lateinit var handler: Handler
		
		init {
			handler = Handler(thread.looper)
		}
	}
}
