/*
 * Point with a fixed ID whose reset does nothing; the base clean only logs, so params persist.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 071Event
 */
class Point071 : BuriedPointBase() {

    private val extraId = ""

    /**
     * 重置
     */
    override fun reset() {
    }

    init {
        eventId = "071|001|02|027"
    }

    companion object
}
