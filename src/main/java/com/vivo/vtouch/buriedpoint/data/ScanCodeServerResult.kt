/*
 * Scan-result exposure point with event id 082|001|02|027. Its reset does nothing, and
 * currentResult always returns null.
 */
package com.vivo.vtouch.buriedpoint.data

// 扫码结果页的曝光打点
class ScanCodeServerResult : BuriedPointBase() {

    private val defaultValue = ""

    init {
        eventId = "082|001|02|027"
    }

    override fun reset() {

    }

    val currentResult: BuriedPointData?
        get() = null

    companion object

}
