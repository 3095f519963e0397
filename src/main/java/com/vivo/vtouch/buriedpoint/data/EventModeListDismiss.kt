/*
 * Mode list dismissal event point holding a dismissal time, a dismissed flag and a mode list.
 * clean() returns them to zero, false and empty, and clears the parameters as well.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 触达表示栏消失事件
 */
class EventModeListDismiss : BuriedPointBase() {
    override fun reset() {
    }
    private val TAG = ""
    private var dismissTime:Long = 0
    private var dismissed:Boolean = false
    private val modeList:ArrayList<String> = ArrayList()

    init {
        eventId = "076|002|22|027"
        tag = "EventModeListDismiss"
    }

    override fun clean() {
        super.clean()
        pointParams.clear()
        dismissTime = 0
        dismissed = false
        modeList.clear()
    }

    companion object
}
