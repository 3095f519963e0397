/*
 * Result-page popup point with event id 079|001|01|027 and its own log tag. Its reset does
 * nothing, and EventPopUpClickUtils fills it and fires it.
 */
package com.vivo.vtouch.buriedpoint.data

//结果页-弹窗
class EventResultsPagePopUp :  BuriedPointBase() {
    private val defaultValue = ""

    private var pendingParams: MutableMap<String, String> = LinkedHashMap()

    init {
        tag = "EventResultsPagePopUpClick"
        eventId = "079|001|01|027"
    }

    override fun reset() {
    }

    companion object

}
