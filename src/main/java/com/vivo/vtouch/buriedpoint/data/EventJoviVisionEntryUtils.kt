/*
 * Fills in the entry event point's parameters and triggers its report. reportEntryResult writes
 * the package, category, entry type, joined mode list, app name, image source and capture request
 * id into the instance from BuriedPointFactory, then calls reportEntry, which fires
 * onTraceDelayEvent on the point looked up by the same ID. If the factory is missing, either
 * method only logs a warning.
 */
package com.vivo.vtouch.buriedpoint.data

import app.log.AnalysisLogger
import app.scan.mode.ScanModeMapper

/**
 * 流量入口(jovivision入口)事件
 */
object EventJoviVisionEntryUtils {
    private val TAG = "EventJoviVisionEntryUtils"

    /**
     * 拼接exp_sub_mode：各模式之间用|隔开，最后一个后面不加|；rec_type为in且模式多于5个时，在第5个模式前插入more
     */
    private fun buildExpSubMode(list: List<String>?, rec_type: String): String {
        var resutlt = ""
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                // Inserting at index 4 puts "more" between the fourth and fifth modes: for modes a
                // to f with rec_type "in", the result is a|b|c|d|more|e|f, with each mode as
                // mapped by ScanModeMapper.
                if ("in" == rec_type && list.size > 5 && i == 4) {
                    resutlt += "more|"
                }
                resutlt += ScanModeMapper.mapMode(list.get(i)) + "|"
            }
            // Drops the trailing separator; a null or empty list gives an empty string.
            if (resutlt.length > 1) {
                resutlt = resutlt.substring(0, resutlt.length - 1)
            }
        }
        return resutlt
    }

    @JvmStatic
    fun reportEntry() {
        val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            (buriedPointFactory.getPoint("076|002|02|027") as EventJoviVisionEntry)
                .onTraceDelayEvent()
        } else {
            AnalysisLogger.logWarning(TAG, "buriedPointFactory is null")
        }
    }

    /**
     * 上报触达来源、触达模式、包名及出图来源
     * @param fr_pkg 应用包名
     * @param pkgId 应用领域大分类包名
     * @param rec_type 端侧传入rec_type值
     * @param list 所有接入模式值，拼接后作为exp_sub_mode上报
     * @param app_name 应用名简称
     * @param type 出图来源
     * @param catcherRequestId 捕获请求ID
     */
    @JvmStatic
    fun reportEntryResult(
        fr_pkg: String,
        pkgId: String?,
        rec_type: String,
        list: List<String>?,
        app_name: String,
        type: String,
        catcherRequestId: String?
    ) {
        val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val eventJoviVisionEntry =
                buriedPointFactory.getPoint("076|002|02|027") as EventJoviVisionEntry
            eventJoviVisionEntry.putValue("fr_pkg", fr_pkg)
            // A null category or request id is stored as an empty string, so these keys are set on
            // every report.
            eventJoviVisionEntry.putValue("pkg_id", pkgId ?: "")
            eventJoviVisionEntry.putValue("rec_type", rec_type)
            eventJoviVisionEntry.putValue("exp_sub_mode", buildExpSubMode(list, rec_type))
            eventJoviVisionEntry.putValue("app_name", app_name)
            eventJoviVisionEntry.putValue("type", type)
            eventJoviVisionEntry.putValue("catcher_request_id", catcherRequestId ?: "")
            reportEntry()
        } else {
            AnalysisLogger.logWarning(TAG, "buriedPointFactory is null")
        }
    }
}
