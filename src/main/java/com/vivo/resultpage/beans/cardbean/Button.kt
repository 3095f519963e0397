/*
 * Serializable card button holding a nullable display flag, extra data, a type and selected and
 * unselected labels.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Button(
    var display: Boolean? = null,
    var extra: Extra? = null,
    var selectedText: String? = null,
    var type: String? = null,
    var unselectedText: String? = null
) : Serializable
