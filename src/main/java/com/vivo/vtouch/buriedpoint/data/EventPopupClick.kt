/*
 * Popup click event point. reportPopupClick takes the shared instance from BuriedPointFactory,
 * sets the popup type, button and app name, and sends a delayed trace event; clean() empties the
 * parameters.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 弹窗点击事件
 */
class EventPopupClick : BuriedPointBase() {
    override fun reset() {
    }

    override fun clean() {
        super.clean()
        pointParams.clear()
    }
    private val TAG = ""
    init {
        eventId = "073|002|01|027"
    }

    companion object {
        //popup_ype	弹窗类型
        //btn	弹窗点击行为
        //tick	不上报
        fun reportPopupClick(
            popup_ype:String,
            tick: String,
            btn:String,
            appName:String
        ){
            val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
            val tempClick = buriedPointFactory!!.getPoint("073|002|01|027")
                    as EventPopupClick
            // The popup_ype argument is reported under the key popup_type.
            tempClick.putValue("popup_type", popup_ype)
            tempClick.putValue("btn", btn)
            tempClick.putValue("app_name", appName)
            tempClick.onTraceDelayEvent()
        }
    }

}
