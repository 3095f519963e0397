/*
 * Point that reports only when armed. setPending(true) arms it, reportIfPending sends through
 * onTraceDelayEvent, and the clean that follows clears the params and disarms it.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 082|002 埋点
 */
class DeferredEventPoint : BuriedPointBase() {

    /**
     * 是否上报
     */
    private var pendingReport = false

    private val extraId = ""

    /**
     * 清理缓存
     */
    override fun clean() {
        super.clean()
        pointParams.clear()
        pendingReport = false
    }

    /**
     * 重置
     */
    override fun reset() {
    }

    init {
        eventId = "082|002|01|027"
    }

    fun reportIfPending() {
        if (pendingReport)
            onTraceDelayEvent()
    }

    fun setPending(pending: Boolean) {
        pendingReport = pending
    }

    companion object
}
