/*
 * Entry event point. Its clean() clears all parameters without calling the base cleanup, and a
 * delayed trace report is skipped, with a warning logged instead, while no parameter has been set.
 */
package com.vivo.vtouch.buriedpoint.data

import app.log.AnalysisLogger

/**
 * 流量入口(jovivision入口)事件
 */
class EventJoviVisionEntry : BuriedPointBase() {
    override fun reset() {
    }
    private val TAG = ""
    override fun clean() {
        pointParams.clear()
    }

    init {
        eventId = "076|002|02|027"
    }

    override fun onTraceDelayEvent() {
        if (pointParams.isNotEmpty()) {
            super.onTraceDelayEvent()
        } else {
            AnalysisLogger.logWarning(tag, "onTraceDelayEvent.is empty")
        }
    }

    companion object
}
