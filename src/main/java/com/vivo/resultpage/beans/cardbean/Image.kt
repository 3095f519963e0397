/*
 * Serializable pair of an image URL and its align string, both nullable.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Image(
    var align: String? = null,
    var picUrl: String? = null
) : Serializable
