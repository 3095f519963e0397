/*
 * Serializable text block with a title, optional content and special info entries.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Text(
    var content: Content? = null,
    var specialInfo: List<SpecialInfo>? = null,
    var title: String? = null
) : Serializable
