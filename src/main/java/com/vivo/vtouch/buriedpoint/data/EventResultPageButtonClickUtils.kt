/*
 * Helpers that all write into the single point registered as "074|002|01|027", cast to
 * CardExposureBuriedPoint. reportParam, reportCardView and reportSubMode only store a value on
 * that shared point. reportCardClick, reportButtonClick and setBuriedPointSubModelType fill in
 * their fields and then call onTraceDelayEvent to send. When the factory is null, each call only
 * logs at debug level.
 */
package com.vivo.vtouch.buriedpoint.data

import android.view.View
import app.log.AnalysisLogger
import com.vivo.trace.core.annotation.Subscribe

/**
 * 结果页面按钮点击
 */
object EventResultPageButtonClickUtils {

    private val TAG = "EventResultPageButtonClickUtils"

    /**
     * 设置参数
     */
    @JvmStatic
    fun reportParam(
        key: String,
        value: Any
    ) {
        // The cast throws ClassCastException if the point under this key is not a
        // CardExposureBuriedPoint. The value is stored as its toString() text.
        BuriedPointFactory.getInstance()?.let { factory ->
            val point = factory.getPoint("074|002|01|027") as CardExposureBuriedPoint
            point.putValue(key, value.toString())
        } ?: AnalysisLogger.debug(TAG, "buriedPointFactory is null")
    }

    /**
     * 上报卡片点击事件
     */
    private fun reportCardClick(
        isJump: Boolean,
        card_type: Int?,
        btn: String,
        pullTargetBean: PullRequestParams
    ) {
        BuriedPointFactory.getInstance()?.let { factory ->
            val point = factory.getPoint("074|002|01|027") as CardExposureBuriedPoint
            // A null card_type is stored as the text "null", because toString() on a nullable Int
            // returns that string.
            point.putValue("card_type", card_type.toString())
            point.putValue("btn_type", "card")
            point.putValue("btn", btn)
            // This is "1" when called from reportJumpClick and "0" when called from
            // reportNoJumpClick.
            point.putValue("is_jump", if (isJump) "1" else "0")
            point.putValue("pull_target", pullTargetBean.mPullTarget)
            point.putValue("tar_pkg", pullTargetBean.mPkgName)
            point.putValue("url", pullTargetBean.mUrl)
            // is_restart takes RecognitionPoint.recognitionState ("0", "1" or "2") as it stands at
            // the moment of the click.
            point.putValue("is_restart", RecognitionPoint.recognitionState)
            // Sending only after every putValue ensures all the fields above are set before
            // onTraceDelayEvent takes its copy.
            point.onTraceDelayEvent()
        } ?: AnalysisLogger.debug(TAG, "buriedPointFactory is null")
    }

    /**
     * 带跳转的卡片点击事件
     * @param card_type 卡片类型
     * @param btn 卡片按钮类型(使用点击按钮的描述变量)
     * @param pullTargetBean 包含跳转目标的相关参数
     */
    @JvmStatic
    fun reportJumpClick(
        card_type: Int?,
        btn: String,
        pullTargetBean: PullRequestParams = PullRequestParams("", "", "")
    ) {
        // With the default PullRequestParams of three empty strings, pull_target, tar_pkg and url
        // are reported empty.
        reportCardClick(true, card_type, btn, pullTargetBean)
    }

    /**
     * 不带跳转卡片点击事件
     * @param card_type 卡片类型
     * @param btn 卡片按钮类型(使用点击按钮的描述变量)
     * @param pullTargetBean 包含跳转目标的相关参数
     */
    @JvmStatic
    fun reportNoJumpClick(
        card_type: Int?,
        btn: String,
        pullTargetBean: PullRequestParams = PullRequestParams("", "", "")
    ) {
        reportCardClick(false, card_type, btn, pullTargetBean)
    }

    /**
     * 卡片曝光
     */
    fun reportCardView(
        view: View,
        cardType: Int
    ) {
        // Only card_type is stored here; nothing is sent until a later reporting call on the same
        // point.
        BuriedPointFactory.getInstance()?.let { factory ->
            val point = factory.getPoint("074|002|01|027") as CardExposureBuriedPoint
            // 卡片曝光
            point.putValue("card_type", cardType.toString())
        } ?: AnalysisLogger.debug(TAG, "buriedPointFactory is null")
    }

    /**
     * 次级模式
     * @param modelName 次级模式名称
     */
    fun reportSubMode(modelName: String) {
        BuriedPointFactory.getInstance()?.let { factory ->
            val point = factory.getPoint("074|002|01|027") as CardExposureBuriedPoint
            point.putValue("sub_mode", modelName)
        } ?: AnalysisLogger.debug(modelName, "buriedPointFactory is null")
    }

    /**
     * 按钮点击事件
     * @param btn 按钮描述
     * @param btnType 按钮类型
     */
    fun reportButtonClick(
        btn: String,
        btnType: String
    ) {
        BuriedPointFactory.getInstance()?.let { factory ->
            val point = factory.getPoint("074|002|01|027") as CardExposureBuriedPoint
            point.putValue("btn_type", btnType)
            point.putValue("btn", btn)
            // Plain button clicks always report no jump and empty target fields, overwriting any
            // target values stored by an earlier card click.
            point.putValue("is_jump", "0")
            point.putValue("pull_target", "")
            point.putValue("tar_pkg", "")
            point.putValue("url", "")
            point.putValue("is_restart", RecognitionPoint.recognitionState)
            point.onTraceDelayEvent()
        } ?: AnalysisLogger.debug(TAG, "buriedPointFactory is null")
    }

    /**
     * 设置结果页次级模式并上报
     * @param modelName 次级模式名称
     */
    @Subscribe
    fun setBuriedPointSubModelType(modelName: String) {
        AnalysisLogger.info(TAG, "setBuriedPointSubModelType.modelName = $modelName")
        BuriedPointFactory.getInstance()?.let {
            val point = it.getPoint("074|002|01|027") as CardExposureBuriedPoint
            // 上报次级模式
            point.putValue("sub_mode", modelName)
            // Unlike reportSubMode, this stores sub_mode and sends at once.
            point.onTraceDelayEvent()
        }
            ?: AnalysisLogger.debug(TAG, "buriedPointFactory is null")
    }
}
