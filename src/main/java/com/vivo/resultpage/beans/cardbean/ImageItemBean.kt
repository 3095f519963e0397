/*
 * Pairs a nullable url with optional ImageExtraBean data, and stays Serializable so ImageBean can
 * hold it.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class ImageItemBean(
    var url: String? = null,
    var extra: ImageExtraBean? = null
) : Serializable
