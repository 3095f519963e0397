/*
 * Point with a fixed ID whose clean empties its params after each report, so every report starts
 * from an empty map.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 027事件，类型为10001
 */
class Point027Event10001 : BuriedPointBase() {

    /**
     *  重置
     */
    override fun reset() {
    }

    /**
     * 清理空间，准备进入下一轮
     */
    override fun clean() {
        super.clean()
        this.pointParams.clear()
    }

    init {
        eventId = "027|10001"
    }

    companion object
}
