/*
 * Common page event point with a fixed ID, whose clean() also empties every collected parameter
 * after the base cleanup.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 通用页面事件
 */
class EventCommonPage : BuriedPointBase() {
    override fun reset() {
    }

    override fun clean() {
        super.clean()
        pointParams.clear()
    }
    private val TAG = ""
    init {
        eventId = "066|002|01|027"
    }

    companion object
}
