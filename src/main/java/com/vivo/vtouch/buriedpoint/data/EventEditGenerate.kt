/*
 * Edit generation event point. Its clean() zeroes both timestamps and sets gen_time and is_edit
 * back to "0" instead of removing them, so those two keys are still present after a clean.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 生成编辑箜事件
 */
class EventEditGenerate : BuriedPointBase() {
    override fun reset() {
    }

    private var startTime: Long = 0
    private var endTime: Long = 0
    private val TAG = ""
    override fun clean() {
        super.clean()
        startTime = 0
        endTime = 0
        pointParams["gen_time"] = "0"
        pointParams["is_edit"] = "0"
    }

    init {
        eventId = "080|001|02|027"
    }

    companion object
}
