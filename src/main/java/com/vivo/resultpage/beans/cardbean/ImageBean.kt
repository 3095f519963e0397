/*
 * Holds five optional settings and a nullable ImageItemBean list; every property defaults to null.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class ImageBean(
    var type: String? = null,
    var size: String? = null,
    var align: String? = null,
    var maxLine: Int? = null,
    var perLine: Int? = null,
    var items: List<ImageItemBean>? = null
) : Serializable
