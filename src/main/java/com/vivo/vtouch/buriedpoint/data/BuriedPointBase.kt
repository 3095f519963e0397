/*
 * Base for the event points. Subclasses set eventId and tag in init and collect values in
 * pointParams. onTraceDelayEvent copies those values, posts the report to TraceWorker and then
 * calls clean so the subclass can reset for the next round. OnSingleDelayEventAction wraps a
 * one-off report with a start and a period to be invoked later.
 */
package com.vivo.vtouch.buriedpoint.data

import app.event.point.BasePoint
import app.log.AnalysisLogger
import app.log.TraceWorker
import java.util.concurrent.ConcurrentHashMap

/**
 * 埋点基类
 */
abstract class BuriedPointBase : BasePoint() {

    /**
     * 每个埋点有自己的 log tag
     */
    protected var tag = "BuriedPointBase"

    /**
     * 唯一标识符
     */
    private val uuidKey = "uuid"

    /**
     * 埋点参数
     */
    protected var pointParams: MutableMap<String, String> = @Suppress("UNCHECKED_CAST") (values as MutableMap<String, String>)
        private set

    /**
     * 打印上报数据
     * @param cacheParams 缓存埋点map
     */
    private fun printParams(cacheParams: MutableMap<String, String>) {
        // Builds "eventId#<id>-------" followed by "key#value,\t" for each entry, then logs it at
        // error level.
        val logInfoStr = StringBuilder()
        logInfoStr.append("eventId#$eventId-------")
        for (key in cacheParams.keys) {
            logInfoStr.append(key).append('#').append(cacheParams[key]).append(",\t")
        }
        AnalysisLogger.error(tag, "", logInfoStr.toString())
    }

    /**
     * 清理空间，准备进入下一轮
     */
    open fun clean() {
        AnalysisLogger.debug(tag, "clean")
    }

    /**
     * 行为数据复制
     * @param original 源数据
     * @return 浅层拷贝对象
     */
    fun copyParams(original: ConcurrentHashMap<String, String>): ConcurrentHashMap<String, String> {
        val ret = ConcurrentHashMap<String, String>()
        for (entry in original.entries) {
            ret[entry.key] = entry.value
        }
        return ret
    }

    /**
     * 业务是否开启
     * @return 默认返回开启状态
     */
    fun isEnabled(): Boolean {
        return true
    }

    /**
     *  行为数据上报
     */
    open fun onTraceDelayEvent() {
        if (isEnabled()) {
            // 复制
            var cacheParams = ConcurrentHashMap<String, String>()
            // The copy is taken before posting, so a subclass clean() that clears pointParams
            // right afterwards cannot empty the map the worker sends. The cast throws
            // ClassCastException if the values map is not a ConcurrentHashMap.
            cacheParams = copyParams(pointParams as ConcurrentHashMap<String, String>)
            // The report and its log run later on the worker, while clean() below runs at once on
            // the calling thread.
            TraceWorker.instance.post {
                BuriedPointTracker.reportTraceEvent(eventId, cacheParams)
                // 上报后打印
                printParams(cacheParams)
            }
            // 清理临时数据
            clean()
        } else {
            AnalysisLogger.debug(tag, "onTraceDelayEvent.ignore event $eventId due to switch is close")
        }
    }

    /**
     * 单次延迟上报的事件
     */
    internal inner class OnSingleDelayEventAction(
        private val start: Long,
        private val period: Long,
        private val params: ConcurrentHashMap<String, String>
    ) : () -> Unit {
        /**
         * Uses the outer point's eventId at the time of invocation, reports the captured start,
         * period and params, then logs them.
         */
        override fun invoke() {
            BuriedPointTracker.reportSingleEvent(eventId, start, period, params)
            printParams(params)
        }
    }

    companion object
}
