/*
 * Point that collects page params and sends them when the app goes to the background. reset
 * registers a BaseChecker listener whose onAppBackground calls onTraceDelayEvent. The clean that
 * follows zeroes every counter and timestamp and clears items, itemMap and the params. The
 * companion report writes a key into the factory's instance.
 */
package com.vivo.vtouch.buriedpoint.data

import app.lifecycle.BaseChecker
import app.lifecycle.ListenerRegistry
import app.log.AnalysisLogger

/**
 * 074|001 埋点
 */
class PageStatsPoint : BuriedPointBase() {
    /**
     * 开始时间
     */
    private var startTime: Long = 0

    /**
     * 结束时间
     */
    private var endTime: Long = 0

    /**
     * 持续时间
     */
    private var duration: Long = 0

    /**
     * 点击次数
     */
    private var clickCount: Long = 0

    /**
     * 扫描次数
     */
    private var scanCount: Long = 0

    /**
     * 保存次数
     */
    private var saveCount: Long = 0

    /**
     * 错误次数
     */
    private var errorCount: Long = 0

    /**
     * 取消次数
     */
    private var cancelCount: Long = 0

    private val extraId = ""

    /**
     * 数据列表
     */
    private var items: MutableList<Any> = mutableListOf()

    /**
     * 清理缓存
     */
    override fun clean() {
        super.clean()
        duration = 0L
        clickCount = 0L
        scanCount = 0L
        saveCount = 0L
        errorCount = 0L
        cancelCount = 0L
        itemMap.clear()
        startTime = 0L
        endTime = 0L
        items.clear()
        pointParams.clear()
    }

    private var itemMap: MutableMap<String, Any> = LinkedHashMap()

    /**
     * This listener has no effect until reset adds it to ListenerRegistry, and the factory calls
     * reset from startAll. If the registry is null, nothing is registered.
     */
    private val listener = object : BaseChecker() {
        override fun onAppBackground() {
            onTraceDelayEvent()
        }
    }

    /**
     * 重置
     */
    override fun reset() {
        AnalysisLogger.verbose(tag, "register")
        ListenerRegistry.getInstance()?.addListener(listener)
    }

    init {
        eventId = "074|001|02|027"
    }

    companion object {
        /**
         * 向本埋点写入参数
         */
        fun report(key: String, value: String) {
            val factory = BuriedPointFactory.getInstance()
            val point = factory?.getPoint("074|001|02|027")
            // The type check makes the call do nothing when the factory is null or the ID maps to
            // another class.
            if (point is PageStatsPoint) {
                point.putValue(key, value)
            }
        }
    }
}
