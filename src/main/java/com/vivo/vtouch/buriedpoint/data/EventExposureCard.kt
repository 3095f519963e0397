/*
 * Reports each card type's exposure at most once per visit to a tracked result or picture page.
 * reportCard stores the card type and the current recognition state, marks the type in
 * reportedCards and sends a delayed trace event; a repeat is only logged. reset() registers an
 * activity lifecycle callback that clears the marks whenever a tracked activity is created or
 * destroyed, so cards can be reported again. The companion helpers look up the shared instance
 * through BuriedPointFactory and do nothing if it is absent or of another type.
 */
package com.vivo.vtouch.buriedpoint.data

import android.app.Activity
import android.os.Bundle
import app.lifecycle.BaseChecker
import app.lifecycle.EmptyActivityCallbacks
import app.lifecycle.LifecycleDispatcher
import app.lifecycle.ListenerRegistry
import app.log.AnalysisLogger

/**
 * 卡片曝光事件
 */
class EventExposureCard : BuriedPointBase() {
    override fun reset() {
        AnalysisLogger.logInfo(tag, "register")
        // The callback is registered only here, so the clearing of marks takes effect only after
        // reset has run.
        LifecycleDispatcher.getInstance()?.addCallback(activityCallback)
        ListenerRegistry.getInstance()?.addListener(popupListener)
    }

    init {
        eventId = "074|005|02|027"
        tag = "EventExposureCardView"
    }
    private val TAG = ""

    // 已上报的卡片
    private val reportedCards = LinkedHashMap<String, Boolean>()
    /**
     * These full class names are compared with componentName.className; any other activity leaves
     * the marks untouched.
     */
    private val trackedActivities =
        mutableListOf(
            "com.vivo.resultpage.ProcessAndResultActivity",
            "com.vivo.camerascan.ui.LocalPictureActivity",
            "com.vivo.resultpage.ui.ResultActivity"
        )

    // activity生命周期监听
    private val activityCallback =
        object : EmptyActivityCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                super.onActivityCreated(activity, savedInstanceState)
                AnalysisLogger.logInfo(
                    tag,
                    "onActivityCreated.activity = ${activity.componentName.className}"
                )
                if (trackedActivities.contains(activity.componentName.className)) {
                    clearReportedCards()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                AnalysisLogger.logInfo(
                    tag,
                    "onActivityDestroyed.activity = ${activity.componentName.className}"
                )
                if (trackedActivities.contains(activity.componentName.className)) {
                    clearReportedCards()
                }
            }
        }

    // 注册到ListenerRegistry的空实现监听
    private val popupListener =
        object : BaseChecker() {

        }

    companion object {

        // 通过工厂取得实例后上报卡片曝光
        fun reportCardStatic(cardType: String) {
            (BuriedPointFactory?.getInstance()?.getPoint("074|005|02|027")
                    as? EventExposureCard)?.reportCard(cardType)
        }

        /**
         * 静态添加参数
         */
        fun putParam(key: String, value: String) {
            (BuriedPointFactory?.getInstance()?.getPoint("074|005|02|027")
                    as? EventExposureCard)?.putValue(key, value)
        }

        /**
         * 静态移除参数
         */
        fun removeParam(key: String) {
            (BuriedPointFactory?.getInstance()?.getPoint("074|005|02|027")
                    as? EventExposureCard)?.pointParams?.remove(key)
        }
    }

    // 卡片是否已上报
    private fun hasReported(cardType: String): Boolean {
        // A key mapped to false counts as not reported; reportCard is the only writer, and it only
        // ever writes true.
        return reportedCards.containsKey(cardType) && reportedCards[cardType] ?: false
    }

    // 跟踪的页面创建或销毁时，清理已经上报的卡片标记，使卡片可以再次上报
    private fun clearReportedCards() {
        reportedCards.clear()
    }

    // 卡片曝光
    fun reportCard(cardType: String) {
        // For example, calling reportCard("a") twice sends one event; after a tracked activity is
        // created, "a" is sent again.
        if (!hasReported(cardType)) {
            this@EventExposureCard.putValue("card_type", cardType)
            // is_restart takes the value of RecognitionPoint.recognitionState at the moment of
            // sending, not when the page opened.
            this@EventExposureCard.putValue("is_restart", RecognitionPoint.recognitionState)
            reportedCards[cardType] = true
            this@EventExposureCard.onTraceDelayEvent()
        } else {
            AnalysisLogger.logDebug(tag, "onTraceDelayEvent.has report.cardType = $cardType")
        }
    }
}
