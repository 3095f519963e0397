/*
 * Result page button click event point; its parameters are filled in and sent through
 * EventResultPageButtonClickUtils2.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 结果页按钮点击事件（通用）
 */
class EventResultPageButtonClick : BuriedPointBase() {
    override fun reset() {
    }
    private val TAG = ""
    init {
        eventId = "076|003|01|027"
    }

    companion object
}
