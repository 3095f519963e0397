/*
 * Serializable extra details for a stat: optional price, selection list and tag.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class StateExtraBean(
    var price: Price? = null,
    var select: List<Select>? = null,
    var tag: Tag? = null
) : Serializable
