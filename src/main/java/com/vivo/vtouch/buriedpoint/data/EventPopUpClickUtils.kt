/*
 * Static helpers that write into the result-page popup point (079|001|01|027), which they fetch
 * from the shared factory. putParam and setSubMode only store values on the point.
 * reportPopUpClick stores the card, popup and button fields plus the jump target details, then
 * fires the event through onTraceDelayEvent. Each helper logs and does nothing when the factory is
 * missing.
 */
package com.vivo.vtouch.buriedpoint.data

import app.log.AnalysisLogger

object EventPopUpClickUtils {
    private val TAG = "EventPopUpClickUtils"

    @JvmStatic
    fun putParam(key: String, value: Any) {
        // The hard cast throws if the factory returns null or another type for this id; only a
        // missing factory is handled.
        val buriedPointFactory = com.vivo.vtouch.buriedpoint.data.BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            (buriedPointFactory.getPoint(
                "079|001|01|027"
            ) as EventResultsPagePopUp).putValue(
                key,
                value.toString()
            )
        } else {
            AnalysisLogger.debug(
                TAG,
                "buriedPointFactory is null"
            )
        }

    }

    /**
     * Every argument is turned into a string with toString. With the defaults, is_jump is "false"
     * and pull_target, tar_pkg and url are empty strings.
     */
    @JvmStatic
    fun reportPopUpClick(
        cardType: Any,
        popupType: Any,
        btnType: Any,
        btn: Any,
        isJump: Any = false,
        pullTarget: Any = "",
        tarPkg: Any = "",
        url: Any = ""
    ) {
        val buriedPointFactory = com.vivo.vtouch.buriedpoint.data.BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val point = buriedPointFactory.getPoint(
                "079|001|01|027"
            ) as EventResultsPagePopUp
            point.putValue(
                "card_type",
                cardType.toString()
            )
            point.putValue(
                "popup_type",
                popupType.toString()
            )
            point.putValue(
                "btn_type",
                btnType.toString()
            )
            point.putValue(
                "btn",
                btn.toString()
            )
            point.putValue("is_jump", isJump.toString())
            point.putValue("pull_target", pullTarget.toString())
            point.putValue("tar_pkg", tarPkg.toString())
            point.putValue("url", url.toString())
            // Called last, so all eight fields are stored before the event is triggered.
            point.onTraceDelayEvent()
        } else {
            AnalysisLogger.debug(
                TAG,
                "buriedPointFactory is null"
            )
        }

    }

    fun setSubMode(modelName: String) {
        val buriedPointFactory = com.vivo.vtouch.buriedpoint.data.BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val point = buriedPointFactory.getPoint(
                "079|001|01|027"
            ) as EventResultsPagePopUp
            point.putValue(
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
