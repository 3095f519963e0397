/*
 * Point with a fixed ID and an empty reset; the inherited clean keeps its params between reports.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 066Event
 */
class Point066 : BuriedPointBase() {

    private val extraId = ""

    /**
     * 重置
     */
    override fun reset() {
    }

    init {
        eventId = "066|001|01|027"
    }
    companion object
}
