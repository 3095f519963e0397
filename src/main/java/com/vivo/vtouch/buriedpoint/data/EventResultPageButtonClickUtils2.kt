/*
 * Static helpers that write into and send the shared result page button click point obtained from
 * BuriedPointFactory. addParam and setModelName build up parameters, and reportBtnClick adds the
 * button name and fires a delayed trace event, so values set earlier go out with that report. Each
 * helper only logs a warning when the factory is missing.
 */
package com.vivo.vtouch.buriedpoint.data

import app.log.AnalysisLogger

/**
 * 结果页按钮点击事件（通用）
 */
object EventResultPageButtonClickUtils2 {
    private val TAG = "EventResultPageButtonClickUtils"

    /**
     * Any value is stored as its toString() text; for example, 3 becomes "3".
     */
    @JvmStatic
    fun addParam(key: String, value: Any) {
        val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            (buriedPointFactory.getPoint("076|003|01|027") as EventResultPageButtonClick).putValue(
                key,
                value.toString()
            )
        } else {
            AnalysisLogger.logWarning(TAG, "buriedPointFactory is null")
        }
    }

    /**
     * 设置模式名称
     */
    fun setModelName(modelName: String) {
        val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val eventResutButtn = buriedPointFactory.getPoint("076|003|01|027") as
                    EventResultPageButtonClick
            // An empty name removes sub_mode, so the next click report carries no sub_mode rather
            // than an empty one.
            if (modelName.isNotEmpty()) {
                eventResutButtn.putValue("sub_mode", modelName)
            } else {
                eventResutButtn.removeValue("sub_mode")
            }
        }else {
            AnalysisLogger.logWarning(modelName,"buriedPointFactory is null")
        }
    }

    /**
     * @param btnType 按钮名称
     */
    fun reportBtnClick(btnType: String) {
        val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
        if (buriedPointFactory != null) {
            val eventResutButtn = buriedPointFactory.getPoint("076|003|01|027") as
                    EventResultPageButtonClick
            eventResutButtn.putValue("btn", btnType)
            eventResutButtn.onTraceDelayEvent()
        } else {
            AnalysisLogger.logWarning(btnType, "buriedPointFactory is null")
        }

    }
}
