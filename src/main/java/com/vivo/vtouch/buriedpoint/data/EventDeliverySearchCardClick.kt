/*
 * Measures a search card click from start to end and reports it as a delayed trace event.
 * reportStart takes the shared instance from BuriedPointFactory by event ID, stamps startTime and
 * stores the sub mode, entry type, request id, image source and app package. reportEnd later
 * stamps endTime, adds the result and the elapsed duration, then fires onTraceDelayEvent.
 * reportStart must run first, because reportEnd does nothing while startTime is zero. clean()
 * zeroes both times and clears the parameters.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 搜索框卡片点击
 */
class EventDeliverySearchCardClick : BuriedPointBase() {

    var startTime: Long = 0
    var endTime: Long = 0
    private val TAG = ""
    override fun reset() {

    }

    override fun clean() {
        super.clean()
        startTime = 0
        endTime = 0
        pointParams.clear()
    }

    init {
        eventId = "074|004|02|027"
    }

    companion object {

        /**
         * 搜索卡片点击结束
         */
        fun reportEnd(rec_result: String) {
            val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
            val eventDeliverySearchCardClick =
                buriedPointFactory?.getPoint("074|004|02|027") as EventDeliverySearchCardClick
            // A zero start means reportStart has not run since the last clean, so an end without a
            // start reports nothing.
            if (eventDeliverySearchCardClick.startTime == 0L) return
            eventDeliverySearchCardClick.endTime = System.currentTimeMillis()
            eventDeliverySearchCardClick.putValue("rec_result", rec_result)
            // Duration is end minus start in milliseconds; for example, a start of 1000 and an end
            // of 1350 gives "350".
            eventDeliverySearchCardClick.putValue(
                "duration",
                (eventDeliverySearchCardClick.endTime - eventDeliverySearchCardClick.startTime).toString()
            )
            eventDeliverySearchCardClick.onTraceDelayEvent()
        }

        /**
         * 搜索卡片点击开始
         * @param sub_mode 搜索卡片子模式
         * @param rec_type 点击进入搜索方式
         * @param requestId 搜索请求id
         * @param type 出图来源
         * @param app_name 当前App包名
         */
        fun reportStart(
            sub_mode: String,
            rec_type: String,
            requestId: String?,
            type: String,
            app_name: String
        ) {
            val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
            val eventDeliverySearchCardClick =
                buriedPointFactory?.getPoint("074|004|02|027") as EventDeliverySearchCardClick
            eventDeliverySearchCardClick.startTime = System.currentTimeMillis()
            eventDeliverySearchCardClick.putValue("sub_mode", sub_mode)
            eventDeliverySearchCardClick.putValue("rec_type", rec_type)
            if (requestId != null) {
                eventDeliverySearchCardClick.putValue("request_id", requestId)
            }
            eventDeliverySearchCardClick.putValue("type", type)
            eventDeliverySearchCardClick.putValue("app_name", app_name)
        }
    }

}
