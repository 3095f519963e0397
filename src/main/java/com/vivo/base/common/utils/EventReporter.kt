/*
 * Builds and sends one report event per call, tagged with the version name of com.vivo.base.vtouch
 * and the caller's type, rank, sub type and reason.
 */
package com.vivo.base.common.utils

import datareport.ReportEventBuilder

object EventReporter {

    @JvmStatic
    fun report(subType: String, reason: String, type: Int, rank: Int, vararg data: Any?) {
        var builder = ReportEventBuilder(
            10030,
            SystemInfoUtils.getAppVersionName("com.vivo.base.vtouch"),
            type,
            rank
        ).setSubType(subType)
            .setReason(reason)
        // 附加参数从序号1开始
        for (i in data.indices) {
            // A string template turns a null extra into the text "null".
            builder = builder.putParam(i + 1, "${data[i]}")
        }
        builder.report()
    }
}
