/*
 * Holds one result-page card's data in nullable, defaulted fields, so any subset can be set while
 * the rest stay null.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

/**
 * Java serialization of a card fails unless every non-null nested object, such as cp or stat's
 * inner lists, is also serializable.
 */
data class CardData(
    var appPackage: String? = null,
    var appUrl: String? = null,
    var appVersion: String? = null,
    var btnList: java.util.List<CardButtonBean>? = null,
    var cp : Cp? = null,
    var fastAppUrl: String? = null,
    var h5Url: String? = null,
    var image: Image? = null,
    var imgList: ImgListBean? = null,
    var list: List? = null,
    var order: String? = null,
    var preview: Preview? = null,
    var stat: java.util.List<java.util.List<Stat>>? = null,
    var templateType: String? = null,
    var text: Text? = null,
    var typeId: Int? = null
) : Serializable
