/*
 * Lazily created singleton that owns one instance of each point, keyed by an ID string.
 * Construction registers every point and then calls reset on each, so per-point setup such as
 * listener registration runs when getInstance first builds the factory. Callers fetch a point with
 * getPoint and cast it to the class registered under that key.
 */
package com.vivo.vtouch.buriedpoint.data

import app.event.point.Point2
import java.util.HashMap

/**
 * 埋点工厂
 */
class BuriedPointFactory private constructor() {

    /**
     * 列表管理
     */
    private val points = HashMap<String, Point2>()

    /**
     * 根据唯一码获取埋点
     */
    fun getPoint(id: String): Point2 = points.getValue(id)

    /**
     * 注册埋点列表
     */
    private fun registerPoints() {
        // Each key is the ID callers pass to getPoint. For PageStatsPoint, for example, it is the
        // same string as the eventId set in that class's init.
        points["049|003|02|027"] = EventTimingRecord()
        points["066|001|01|027"] = Point066()
        points["066|002|01|027"] = EventCommonPage()
        points["071|001|02|027"] = Point071()
        points["073|001|02|027"] = EventPopupShow()
        points["073|002|01|027"] = EventPopupClick()
        points["074|001|02|027"] = PageStatsPoint()
        points["074|001|22|027"] = EventResultPageExposureTime()
        points["074|002|01|027"] = CardExposureBuriedPoint()
        points["075|001|13|027"] = Point075()
        points["076|002|02|027"] = EventJoviVisionEntry()
        points["076|003|01|027"] = EventResultPageButtonClick()
        points["077|001|01|027"] = EventNotificationDefault()
        points["027|86|1|10"] = EventDefaultStatus()
        points["078|001|01|027"] = RecognitionPoint()
        points["079|001|01|027"] = EventResultsPagePopUp()
        points["080|001|02|027"] = EventEditGenerate()
        points["081|001|01|027"] = EventRecognitionPage()
        points["082|001|02|027"] = ScanCodeServerResult()
        points["082|002|01|027"] = DeferredEventPoint()
        points["074|004|02|027"] = EventDeliverySearchCardClick()
        points["076|004|31|027"] = EventMiscPage()
        points["074|003|02|027"] = EventWlanResult()
        points["074|005|02|027"] = EventExposureCard()
        points["076|002|22|027"] = EventModeListDismiss()
        points["00004|027"] = AloneTouchBallPoint()
        points["084|001|02|027"] = EventDefaultCard()
        points["083|001|01|027"] = EventPageOpenDefault()
        points["027|10001"] = Point027Event10001()
        points["027|85|1|7"] = StatePoint027()
    }

    init {
        // Registration must come before startAll, which walks the map. An ID never registered here
        // makes getPoint throw NoSuchElementException from getValue.
        registerPoints()
        startAll()
    }

    /**
     * 重置所有已注册的埋点
     */
    fun startAll() {
        for(key in points.keys){
            // Called once from init. Calling it again runs every reset again, which for
            // PageStatsPoint calls addListener again.
            points[key]!!.reset()
        }
    }

    companion object {
        /**
         * 单例
         */
        @Volatile
        private var instance: BuriedPointFactory? = null

        fun getInstance(): BuriedPointFactory? {
            // Double-checked locking. The @Volatile field lets the unlocked first check see a
            // fully built instance, and the second check inside the lock stops two threads from
            // both constructing one. After the first call the result is non-null.
            if (instance == null) {
                synchronized(BuriedPointFactory::class.java) {
                    if (instance == null) {
                        instance = BuriedPointFactory()
                    }
                }
            }
            return instance
        }
    }
}
