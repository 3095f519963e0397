package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

/**
 * list列表
 */
data class List(
        var direction: String? = null,
        var items: ArrayList<Item>? = null,
        var maxLine: Int? = null,
        var perLine: Int = 1,
        var title: String? = null,
        var type: String? = null,
        var btnText: String? = null
) : Serializable
