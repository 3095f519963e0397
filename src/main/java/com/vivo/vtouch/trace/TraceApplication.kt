/*
 * Sets up the application object. It keeps a static reference to itself, logs its early lifecycle
 * steps, and on creation initialises the PointFactory instance when one exists, then starts an
 * AnalyticsTimer record.
 */
package com.vivo.vtouch.trace

import android.content.Context
import app.analytics.AnalyticsTimer
import app.event.point.PointFactory
import app.log.AnalysisLogger
import com.vivo.vivostitcher.lifecycle.ComponentApplication

class TraceApplication : ComponentApplication() {
    companion object {
        /**
         * Stays null until onCreate runs, so getInstance returns null during attachBaseContext and
         * before it.
         */
        private var instance: TraceApplication? = null
        private const val TAG = "TraceApplication"
        fun getInstance(): TraceApplication? {
            return instance
        }
    }

    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(baseContext)
        AnalysisLogger.d(TAG, "attachBaseContext: ")
    }

    /**
     * Returns the constant 1001 on every call and logs each call.
     */
    override fun level(): Int {
        AnalysisLogger.d(TAG, "level: ")
        return 1001
    }

    override fun onCreate() {
        super.onCreate()
        AnalysisLogger.d(TAG, "onCreate: ")
        // Assigned before the factory init and the timer start, so code those calls run can
        // already reach the application through getInstance.
        instance = this
        // init is skipped if PointFactory.poinfactory returns null; the timer starts after it
        // either way.
        PointFactory.poinfactory?.init(getApplication())
        AnalyticsTimer.startRecord("trace", TAG,"VTouch is start")
    }

}
