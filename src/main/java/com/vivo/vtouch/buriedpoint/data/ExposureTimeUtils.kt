/*
 * Measures how long the expanded result page stays on screen and reports it on the exposure-time
 * point (074|001|22|027). startExposure and endExposure form a two-state timer guarded by isIdle:
 * start records a timestamp only when the timer is idle, and end reports the elapsed time and
 * returns it to idle. Both do nothing while isExpanded is false or the point's sub_mode is
 * "translate". When hasGoodsFr is set, the report also carries the collected goods ids joined by
 * "|"; EventResultPageExposureTime.clean resets both goods fields.
 */
package com.vivo.vtouch.buriedpoint.data

import app.log.AnalysisLogger

object ExposureTimeUtils {
    /**
     * True between reports; set to false only by startExposure and back to true only after a
     * report.
     */
    private var isIdle: Boolean = true

    private var exposureStartTime: Long = -1

    var goodsIds = hashSetOf<String>()

    var isExpanded = false

    var hasGoodsFr = false

    /**
     * For example, {"a","b"} builds "a|b|" and then drops the trailing separator to give "a|b". An
     * empty set gives "". The order follows HashSet iteration, not insertion.
     */
    private fun joinGoodsIds(): String {
        var target = ""
        goodsIds.forEach { target += "$it|" }
        // 去除最后的分隔符（如果存在）
        if (target.length > 1) {
            target = target.substring(0, target.length - 1);
        }
        return target;
    }

    @JvmStatic
    fun startExposure(sourceLog: String) {
        AnalysisLogger.d(
            "ExposureTimeUtils",
            "startExposure:  from $sourceLog"
        )
        // The hard cast throws if the factory is missing or returns another type for this id; only
        // reportExposureTime and the setters check for null.
        val subMode =
            (BuriedPointFactory.getInstance()?.getPoint("074|001|22|027") as EventResultPageExposureTime)
                .getValue("sub_mode")
        if ("translate" == subMode) {
            return
        }

        if (!isExpanded) {
            AnalysisLogger.debug("ExposureTimeUtils", "startExposure, mIsExpand=false")
            return
        }
        // 计时器为空闲状态，从这一秒可以开始重新计时
        if (isIdle) {
            // A second start while the timer runs keeps the first timestamp, so the measured span
            // starts from the earliest start.
            exposureStartTime = System.currentTimeMillis()
            // 改变状态变为正在计时的状态
            isIdle = false
            AnalysisLogger.debug("ExposureTimeUtils", "is mIsIdle");
        } else {
            AnalysisLogger.debug("ExposureTimeUtils", "Timer is working");
        }
    }


    @JvmStatic
    fun endExposure(sourceLog: String) {
        AnalysisLogger.d(
            "ExposureTimeUtils",
            "endExposure:  from $sourceLog"
        )

        if (!isExpanded) {
            AnalysisLogger.debug("ExposureTimeUtils", "endExposure, mIsExpand=false");
            return;
        }
        val subMode =
            (BuriedPointFactory.getInstance()?.getPoint("074|001|22|027") as EventResultPageExposureTime)
                .getValue("sub_mode")
        if ("translate" == subMode) {
            return
        }

        // An end with no prior start, or a repeated end, is ignored, so each start produces at
        // most one report.
        if (isIdle) {
            AnalysisLogger.debug("ExposureTimeUtils", "endExposure, timer is idle")
            return
        }
        // For example, a start at 5000 and an end at 7400 report exp_time "2400". Returning to
        // idle lets the next start take a fresh timestamp.
        reportExposureTime(System.currentTimeMillis() - exposureStartTime)
        isIdle = true
    }

    @JvmStatic
    private fun reportExposureTime(time: Long) {
        val buriedPointFactory = com.vivo.vtouch.buriedpoint.data.BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val exposureTimeAnimator = buriedPointFactory.getPoint("074|001|22|027") as
                    EventResultPageExposureTime
            exposureTimeAnimator.putValue(
                "exp_time",
                time.toString()
            )
            // goods_fr is always written, as "" when hasGoodsFr is false.
            val str = if (hasGoodsFr) joinGoodsIds() else ""
            exposureTimeAnimator.putValue(
                "goods_fr",
                str
            )
            exposureTimeAnimator.onTraceDelayEvent()
        } else {
            AnalysisLogger.debug(
                "ExposureTimeUtils",
                "buriedPointFactory is null"
            )
        }

    }


    @JvmStatic
    fun putParam(key: String, value: Any) {
        val buriedPointFactory = com.vivo.vtouch.buriedpoint.data.BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            (buriedPointFactory.getPoint(
                "074|001|22|027"
            ) as EventResultPageExposureTime).putValue(
                key,
                value.toString()
            )
        } else {
            AnalysisLogger.debug(
                "ExposureTimeUtils",
                "buriedPointFactory is null"
            )
        }

    }

    /**
     * Setting "translate" here makes startExposure and endExposure skip timing, because both read
     * sub_mode from this same point.
     */
    fun setSubMode(modelName: String) {
        val buriedPointFactory = com.vivo.vtouch.buriedpoint.data.BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val exposureTimeAnimator = buriedPointFactory.getPoint("074|001|22|027") as
                    EventResultPageExposureTime
            exposureTimeAnimator.putValue(
                "sub_mode",
                modelName
            )
        } else {
            AnalysisLogger.debug(
                modelName,
                "buriedPointFactory is null"
            )
        }

    }
}
