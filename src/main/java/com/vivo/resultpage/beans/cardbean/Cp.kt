/*
 * Holds source and picture details, hidden by default because display starts false.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Cp(
    var display : Boolean = false,
    var picUrl : String? = null,
    var source : String? = null,
    var resFrom : String? = null) : Serializable
