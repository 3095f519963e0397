package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

/**
 * specialInfo
 */
data class SpecialInfo(
        var bold: String? = null,
        var display: Boolean? = null,
        var prefix: String? = null,
        var suffix: String? = null,
        var text: String? = null,
        var type: String? = null
) : Serializable
