/*
 * Default status switch event point with a fixed ID; its three shared companion flags each start
 * as "0".
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 默认页面可拍开关点击事件
 */
class EventDefaultStatus : BuriedPointBase() {
    override fun reset() {

    }

    init {
        eventId = "027|86|1|10"
    }

    companion object {
        var statusOne = "0"
        var statusTwo = "0"
        var statusThree = "0"
    }
}
