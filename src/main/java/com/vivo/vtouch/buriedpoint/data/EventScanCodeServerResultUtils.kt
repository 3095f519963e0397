/*
 * Times a scan session and reports it through the scan-result point (082|001|02|027).
 * startScanTimer marks the scan start, and startShowCard records the request time and marks when
 * result display begins. reportScanResult then stores the result fields, the dur JSON and sum_dur,
 * and fires the event. The timings live in fields of this object that are shared across calls, and
 * buildDurationJson clears all of them except the scan start after each use. reportRecommend and
 * putParam store extra fields on the same point without firing it.
 */
package com.vivo.vtouch.buriedpoint.data

import app.log.AnalysisLogger
import org.json.JSONObject

object EventScanCodeServerResultUtils {

    private val TAG = "EventScanCodeServerResultUtils"

    /**
     * 扫码开始
     */
    private var scanStartTime: Long = -1

    /**
     * 扫码总耗时
     */
    private val scanDuration: String
        get() = "${System.currentTimeMillis() - scanStartTime}"


    /**
     * 开始展示结果的时间
     */
    private var showCardStartTime: Long = 0

    /**
     *上报显示结果卡片的消耗时长
     */
    private val showCardDuration: String
        get() = if (showCardStartTime != 0L) {
            "${System.currentTimeMillis() - showCardStartTime}"
        } else "0"

    // 从开始扫码到开始展示结果的耗时
    private var cliReqTime: Long = 0

    /**
     * Added to dur only when it is nonzero; in this object it is only ever set to 0.
     */
    private var subjCropTime: Long = 0

    /**
     * 开始扫码
     */
    fun startScanTimer() {
        AnalysisLogger.d(TAG, "buriedPointFactory startScanTimer")
        // scanStartTime stays at its initial -1 until this runs, so cliReqTime and sum_dur measure
        // from a real start only after this call.
        scanStartTime = System.currentTimeMillis()
    }

    /**
     *开始计时展示结果
     */
    fun startShowCard() {
        AnalysisLogger.debug(TAG, "buriedPointFactory startShowCard")
        // For example, a scan started at 1000 and shown at 1800 gives cliReqTime 800, and display
        // timing starts at about the same instant.
        cliReqTime = System.currentTimeMillis() - scanStartTime
        this.showCardStartTime = System.currentTimeMillis()
    }

    /**
     * 上报扫码结果
     */
    fun reportScanResult(
        requestId: String,
        recResult: String,
        statCode: String = "",
        codeType: String = "",
        codeValue: String = "",
        content: String = "",
        isJump: String = "0",
        pullTarget: String = "",
        tarPkg: String = "",
        url: String = ""
    ) {
        val buriedPointFactory = BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            // The hard cast throws if the factory holds another type for this id.
            val point: ScanCodeServerResult =
                buriedPointFactory.getPoint("082|001|02|027") as ScanCodeServerResult

            point.putValue("request_id", requestId)
            point.putValue("rec_result", recResult)
            point.putValue("stat_code", statCode)
            point.putValue("code_type", codeType)
            point.putValue("code_value", codeValue)
            point.putValue("content", content)
            point.putValue("total_stat", "")
            // buildDurationJson also zeroes the timers, so each startShowCard is reported once. A
            // second report without a new startShowCard gives dur {"disp_time":"0"}.
            point.putValue("dur", buildDurationJson().toString())
            point.putValue("is_jump", isJump)
            point.putValue("pull_target", pullTarget)
            point.putValue("tar_pkg", tarPkg)
            point.putValue("url", url)
            // scanStartTime is never reset, so sum_dur keeps counting from the latest
            // startScanTimer call.
            point.putValue("sum_dur", scanDuration)
            point.onTraceDelayEvent()
        } else {
            AnalysisLogger.debug(
                TAG,
                "buriedPointFactory is null"
            )
        }

    }


    /**
     * The safe cast makes this a no-op when the factory is missing or maps this id to another
     * type.
     */
    fun putParam(key: String, value: String) {
        (BuriedPointFactory.getInstance()?.getPoint("082|001|02|027") as? ScanCodeServerResult)
            ?.putValue(key, value)
    }

    /**
     * cli_reqtime and subj_crop go in as numbers only when nonzero, while disp_time is always
     * present as a string. For example, cliReqTime 800 and display begun 300 ms ago give
     * {"cli_reqtime":800,"disp_time":"300"}.
     */
    fun buildDurationJson(): JSONObject {
        val durObj = JSONObject()
        if (subjCropTime != 0L) {
            durObj.put("subj_crop", subjCropTime)
        }

        if (cliReqTime != 0L) {
            durObj.put("cli_reqtime", cliReqTime)
        }

        // disp_time is read before the reset below; after the reset it would always be "0".
        durObj.put("disp_time", showCardDuration)

        // 重置时间
        cliReqTime = 0
        // Zeroing here makes the next call leave out the optional keys and report disp_time "0"
        // until the timers are set again.
        subjCropTime = 0
        showCardStartTime = 0

        (BuriedPointFactory.getInstance()?.getPoint("082|001|02|027") as? ScanCodeServerResult)?.currentResult
        val iterator = durObj.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            durObj.getString(key)
        }

        return durObj
    }


    /**
     * 写入推荐结果参数
     */
    @JvmStatic
    fun reportRecommend(recType: String, recFr: String, operate: String, type: String, appName: String,isRerec:String) {
        // Only stores the recommendation fields; unlike reportScanResult, it does not call
        // onTraceDelayEvent.
        val buriedPointFactory = BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val point: ScanCodeServerResult =
                buriedPointFactory.getPoint("082|001|02|027") as ScanCodeServerResult
            point.putValue("rec_type", recType)
            point.putValue("rec_fr", recFr)
            point.putValue("operate", operate)
            point.putValue("type", type)
            point.putValue("app_name", appName)
            point.putValue("is_rerec", isRerec)
        } else {
            AnalysisLogger.debug(
                TAG,
                "buriedPointFactory is null"
            )
        }

    }

    /**
     * Builds the JSON by joining strings. For example, cardTab 2 gives
     * {"tab_id":{"1":{"card_type":"2","source":"acme","resfrom":"acme","app_para":"","news":""}}}.
     */
    @JvmStatic
    fun buildTabJson(cardTab: Int): String {
        return "{\"tab_id\":{\"1\":{" +
                "\"card_type\":\"" + cardTab + "\"," +
                "\"source\":\"acme\"," +
                "\"resfrom\":\"acme\"," +
                "\"app_para\":\"\"," +
                "\"news\":\"\"" +
                "}}}"
    }
}
