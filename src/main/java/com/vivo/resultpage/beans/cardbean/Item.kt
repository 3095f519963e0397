/*
 * Groups nested Button, Content, ImageBean, SpecialInfo and Stat values with string fields in one
 * Serializable record. Every property except storeName is nullable with a null default, so
 * storeName must be passed at construction.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class Item(
    var appPackage: String? = null,
    var appUrl: String? = null,
    var appVersion: String? = null,
    var button: Button? = null,
    var content: Content? = null,
    var fastAppUrl: String? = null,
    var h5Url: String? = null,
    var image: ImageBean? = null,
    var order: String? = null,
    var specialInfo: List<SpecialInfo>? = null,
    var stat: List<List<Stat>>? = null,
    var title: String? = null,
    val source: String? = null,
    val storeName: String
) : Serializable
