/*
 * Timing record event point holding enter, leave, first, last, pause and total timestamps plus a
 * private parameter map. After the base cleanup, clean() zeroes every timestamp and empties both
 * its own map and pointParams.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 估算识别时长事件
 */
class EventTimingRecord : BuriedPointBase() {
    override fun reset() {
    }

    private var enterTime : Long = 0
    private var leaveTime : Long = 0
    private var firstTime : Long = 0
    private var lastTime : Long = 0
    private var pauseTime : Long = 0
    private var totalTime : Long = 0
    private val TAG: String = ""
    private val params = HashMap<String, String>()
    init {
        eventId = "049|003|02|027"
    }

    override fun clean() {
        super.clean()
         enterTime  = 0
         leaveTime  = 0
         firstTime  = 0
         lastTime  = 0
         pauseTime  = 0
         totalTime  = 0
        params.clear()
        pointParams.clear()
    }

    companion object
}
