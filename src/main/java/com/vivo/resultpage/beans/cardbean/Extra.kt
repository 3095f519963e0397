/*
 * Serializable holder of link targets, an order string and an address with lng and lat; address
 * and lat are read-only, the rest mutable.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Extra(
    var appPackage: String? = null,
    var appUrl: String? = null,
    var appVersion: String? = null,
    var fastAppUrl: String? = null,
    var h5Url: String? = null,
    var order: String? = null,
    var url: String? = null,
    val address: String? = null,
    var lng: String? = null,
    val lat: String? = null
) : Serializable
