/*
 * Point with a fixed ID and an empty reset whose clean empties its params after each report.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 027|85|1|7 埋点
 * */
class StatePoint027 : BuriedPointBase() {
    override fun reset() {
    }

    override fun clean() {
        super.clean()
        this.pointParams.clear()
    }

    init {
        eventId = "027|85|1|7"
    }

    companion object
}
