/*
 * Holds a nullable list of plain String items with two optional counts, all defaulting to null.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class ImgListBean(
    var items: List<String>? = null,
    var maxLine: Int? = null,
    var perLine: Int? = null
) : Serializable
