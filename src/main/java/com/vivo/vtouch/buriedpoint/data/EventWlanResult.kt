/*
 * Result page link or click event point with start and end times, which clean() zeroes after the
 * base cleanup without clearing pointParams itself.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 链接出结果页或点击结果页事件
 */
class EventWlanResult : BuriedPointBase() {
    override fun reset() {
    }

    private var startTime: Long = 0
    private var endTime: Long = 0
    private val TAG = ""
    override fun clean() {
        super.clean()
        startTime = 0
        endTime = 0
    }

    init {
        eventId = "074|003|02|027"
        tag = "EventWlanResult"
    }

    companion object
}
