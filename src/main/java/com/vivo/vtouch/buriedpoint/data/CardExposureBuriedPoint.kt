/*
 * Card-exposure analytics point for event 074|002|01|027. Its reset logs and adds an empty checker
 * to the listener registry, and its clean strips the card-related parameters. The companion looks
 * this point up in the factory by event id and forwards parameters to it. It does nothing when the
 * factory is missing or holds no point of this type.
 */
package com.vivo.vtouch.buriedpoint.data

import app.lifecycle.BaseChecker
import app.lifecycle.ListenerRegistry
import app.log.AnalysisLogger

/**
 * 卡片曝光打点
 * eventId: 074|002|01|027
 */
class CardExposureBuriedPoint : BuriedPointBase() {

    private val defaultValue = ""
    private var pendingParams: MutableMap<String, String> = LinkedHashMap()

    init {
        eventId = "074|002|01|027"
    }

    private val eventListener = object : BaseChecker() {

    }

    override fun reset() {
        AnalysisLogger.info(tag, "register")
        ListenerRegistry.getInstance()?.addListener(eventListener)
    }

    override fun clean() {
        super.clean()
        pointParams.remove("pull_target")
        pointParams.remove("tar_pkg")
        pointParams.remove("url")
        pointParams.remove("card_type")
        pointParams.remove("card_stat")
        pointParams.remove("word_list")
        pointParams.remove("goods_fr")
        pointParams.remove("click_obj")
        pointParams.remove("is_fullscreen")
    }

    companion object {
        fun getInstance(): CardExposureBuriedPoint? {
            // The safe cast yields null if the factory maps this id to another type, so putParam
            // then silently skips.
            return BuriedPointFactory.getInstance()?.getPoint("074|002|01|027")
                    as? CardExposureBuriedPoint
        }

        fun putParam(key:String, value:String) {
            getInstance()?.putValue(key, value)
        }
    }
}
