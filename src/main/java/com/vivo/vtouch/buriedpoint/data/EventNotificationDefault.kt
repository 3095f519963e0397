/*
 * Default notification click event point that carries only its fixed event ID.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 有图默认通知点击事件
 */
class EventNotificationDefault : BuriedPointBase() {
    override fun reset() {

    }
    private val TAG = ""
    init {
        eventId = "077|001|01|027"
    }

    companion object
}
