/*
 * Popup display event point. reportPopupShow takes the shared instance from BuriedPointFactory,
 * sets popup_type and app_name on it, and then sends a delayed trace event.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 弹窗展示事件
 */
class EventPopupShow : BuriedPointBase() {
    override fun reset() {
    }
    private val TAG = ""
    init {
        eventId = "073|001|02|027"
    }


    companion object {
       //popup_type	弹窗类型
        //brackgroundApp	以app_name上报
        fun reportPopupShow(popup_type:String,brackgroundApp:String){
           val buriedPointFactory: BuriedPointFactory? = BuriedPointFactory.getInstance()
           val eventShow = buriedPointFactory!!.getPoint("073|001|02|027")
                    as EventPopupShow
            eventShow.putValue("popup_type", popup_type)
            eventShow.putValue("app_name", brackgroundApp)
            eventShow.onTraceDelayEvent()
        }
    }
}
