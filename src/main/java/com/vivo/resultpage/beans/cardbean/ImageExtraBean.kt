/*
 * Wraps one nullable time string and stays Serializable so ImageItemBean can embed it.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class ImageExtraBean(
    var time: String? = null
) : Serializable
