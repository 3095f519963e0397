package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

/**
 * 推荐物品价格
 */
data class Price(
        var precision: Int? = null,
        var strikethrough: Boolean = false
) : Serializable
