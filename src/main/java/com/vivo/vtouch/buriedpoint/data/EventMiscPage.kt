/*
 * Miscellaneous page event point whose clean() empties every collected parameter after the base
 * cleanup.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 杂项页面事件
 */
class EventMiscPage : BuriedPointBase() {
    override fun reset() {
    }

    override fun clean() {
        super.clean()
        pointParams.clear()
    }
    private val TAG = ""
    init {
        eventId = "076|004|31|027"
    }

    companion object
}
