/*
 * Analytics point for the result page's exposure time (event 074|001|22|027). Its clean drops
 * goods_fr and resets the shared goods-tracking state in ExposureTimeUtils.
 */
package com.vivo.vtouch.buriedpoint.data

// 结果页_停留时长
class EventResultPageExposureTime: BuriedPointBase(){
    private val defaultValue = ""

    init {
        eventId = "074|001|22|027"
    }

    override fun reset() {
    }

    override fun clean() {
        super.clean()
        pointParams.remove("goods_fr")
        ExposureTimeUtils.hasGoodsFr = false
        ExposureTimeUtils.goodsIds = hashSetOf()
    }

    companion object

}
