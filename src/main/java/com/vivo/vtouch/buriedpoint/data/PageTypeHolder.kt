/*
 * Holds the current page type, which is "0" until set. setType pushes each new value as "type" to
 * the helpers of five other points.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 埋点 type 参数
 */
object PageTypeHolder {
    /**
     * 存取数据
     */
    private var type = "0"

    /**
     * 日志tag
     */
    private var tag: String = ""

    /**
     * 获取状态
     */
    fun getType(): String {
        return type
    }

    /**
     * 设置 type 并同步到各埋点
     * @param value: String
     */
    fun setType(value: String) {
        // The type is assigned first, so getType already returns the new value while the helpers
        // below run.
        type = value
        // 结果页面按钮点击埋点类型
        EventResultPageButtonClickUtils.reportParam("type", value)
        EventPopUpClickUtils.putParam("type", type)
        ExposureTimeUtils.putParam("type", type)
        EventResultPageButtonClickUtils2.addParam("type", type)
        EventExposureCard.putParam("type", type)
    }
}
