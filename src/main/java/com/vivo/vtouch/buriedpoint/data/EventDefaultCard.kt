/*
 * Default card open event point that carries only its fixed event ID.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 默认卡片打开事件
 */
class EventDefaultCard : BuriedPointBase() {
    override fun reset() {
    }

    init {
        eventId = "084|001|02|027"
    }

    companion object
}
