/*
 * Measures wall-clock time between startRecord and endRecord in one shared singleton and logs the
 * split under the tag CollectAnalysisTime. The calls must alternate: a second startRecord
 * overwrites the start, and endRecord with no open recording logs nothing.
 */
package app.analytics

import app.log.AnalysisLogger

object AnalyticsTimer {
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var networkStartTime: Long = 0L
    private var networkEndTime: Long = 0L
    private var lastLogTime: Long = 0L
    private var isRecording = false
    fun startRecord(packageName: String, className: String, action: String) {
        lastLogTime = System.currentTimeMillis()
        startTime = lastLogTime
        isRecording = true
        AnalysisLogger.log("CollectAnalysisTime", "$packageName-$className-$action")
    }

    fun endRecord(packageName: String, className: String, action: String) {
        if (isRecording) {
            endTime = System.currentTimeMillis()
            isRecording = false
            val totalTime = endTime - startTime
            val netWorkTime = networkEndTime - networkStartTime
            // Local time is total minus network, e.g. 900 ms total with 300 ms network gives 600
            // ms local.
            val localTime = totalTime - netWorkTime
            AnalysisLogger.log(
                "CollectAnalysisTime", "$packageName-$className-$action- total time = $totalTime" +
                        "ms network time = ${netWorkTime}ms local time = ${localTime}ms"
            )
            // The network marks are reset so the next recording starts from zero network time.
            networkStartTime = 0
            networkEndTime = 0
        }
    }
}
