/*
 * Serializable stat with a display flag, text, type and optional extra details.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Stat(
    var display: Boolean? = null,
    var extra: StateExtraBean? = null,
    var text: String? = null,
    var type: String? = null
) : Serializable
