/*
 * Holds one piece of text with an optional prefix and suffix, displayed by default.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Content(
    var display: Boolean = true,
    var prefix: String? = null,
    var suffix: String? = null,
    var text: String? = null
) : Serializable
