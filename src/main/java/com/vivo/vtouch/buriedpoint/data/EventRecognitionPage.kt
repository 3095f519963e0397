/*
 * Recognition page event point that carries only its fixed event ID.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 识别页面事件
 */
class EventRecognitionPage : BuriedPointBase() {
    override fun reset() {

    }
    private val TAG = ""
    init {
        eventId = "081|001|01|027"
    }

    companion object
}
