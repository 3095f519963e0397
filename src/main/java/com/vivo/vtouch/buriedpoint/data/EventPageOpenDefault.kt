/*
 * Default page open event point whose clean() empties every collected parameter after the base
 * cleanup.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 默认页面打开事件
 */
class EventPageOpenDefault : BuriedPointBase() {
    override fun reset() {
    }

    override fun clean() {
        super.clean()
        pointParams.clear()
    }

    init {
        eventId = "083|001|01|027"
    }

    companion object
}
