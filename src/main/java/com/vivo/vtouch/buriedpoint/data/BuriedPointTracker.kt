/*
 * Sends events to the Tracker SDK with no checks of its own: either a single event with its ID,
 * start and end times and string parameters, or a trace event with only the ID and parameters.
 */
package com.vivo.vtouch.buriedpoint.data

import com.vivo.vcode.Tracker
import com.vivo.vcode.bean.SingleEvent
import com.vivo.vcode.bean.TraceEvent

/**
 * 埋点上报
 */
object BuriedPointTracker {

    // 单条事件上报
    fun reportSingleEvent(
        eventId: String,
        startTime: Long,
        endTime: Long,
        params: Map<String, String>
    ) {
        Tracker.onSingleEvent(SingleEvent(eventId, startTime, endTime, params))
    }

    // 链路事件上报
    fun reportTraceEvent(eventId: String, params: Map<String, String>) {
        Tracker.onTraceEvent(TraceEvent(eventId, params))
    }
}
