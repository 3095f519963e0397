/*
 * Serializable card button whose display flag is non-null and defaults to true.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class CardButtonBean(
    var display: Boolean = true,
    var extra: Extra? = null,
    var selectedText: String? = null,
    var type: String? = null,
    var unselectedText: String? = null
) : Serializable {
}
