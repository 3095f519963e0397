/*
 * Serializable container for one result-page domain, holding its card list, business-specific
 * data, error code, domain id, request id and trigger source.
 */
package com.vivo.resultpage.beans

import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import java.io.Serializable

class DomainBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * 对应不同微卡片业务参数数据
     */
    var specificBean: Any? = null

    /**
     * 微卡片集合数据
     */
    var cards: MutableList<BaseEntry>? = null

    /**
     * 错误码
     */
    var errorCode: Int? = null

    /**
     * 微卡片对应的domainId
     */
    var domainId = -2

    /**
     * 具体业务微卡片逻辑参数，读取总是返回null，写入被忽略
     */
    var bombInfo: BombInfo?
        get() = null
        set(value) {}

    var requestId = ""

    /**
     * 微卡片触发来源
     */
    var triggerSource = ""

    abstract class BombInfo : Cloneable

    fun isValid(): Boolean {
        // Returns false both when cards is null and when it is an empty list.
        return cards?.isEmpty() == false
    }
}
