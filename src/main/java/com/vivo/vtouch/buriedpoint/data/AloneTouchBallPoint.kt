/*
 * Point with a fixed ID and log tag whose reset is empty; the inherited clean leaves its params in
 * place after each report.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 独立轻触球
 */
class AloneTouchBallPoint : BuriedPointBase() {
    private val extraId = ""

    /**
     * 重置
     */
    override fun reset() {
    }

    init {
        eventId = "00004|027"
        tag = "EventAloneTouchBall"
    }
    companion object
}
