package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

/**
 * 预览
 */
data class Preview(
        var type: String? = null,
        var url: String? = null
) : Serializable
