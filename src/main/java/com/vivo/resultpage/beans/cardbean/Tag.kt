/*
 * Serializable tag made of optional color and type strings, both null by default.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Tag(
    var color: String? = null,
    var type: String? = null
) : Serializable
