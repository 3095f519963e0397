/*
 * Point with a fixed ID and an empty reset; params are never cleared by the inherited clean.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 075Event
 */
class Point075 : BuriedPointBase() {

    private val extraId = ""

    /**
     * 重置
     */
    override fun reset() {
    }

    init {
        eventId = "075|001|13|027"
    }
    companion object
}
