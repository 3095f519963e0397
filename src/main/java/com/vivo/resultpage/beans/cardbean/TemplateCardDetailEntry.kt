/*
 * Serializable card details that Gson fills from JSON: card data list plus icon, name, preference,
 * sort strategy and tab name.
 */
package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

data class TemplateCardDetailEntry(
    var cardData: List<CardData>? = null,
    var cardIcon: String? = null,
    var cardName: String? = null,
    var preference: String? = null,
    var sortStrategy: String? = null,
    var tabName: String? = null,
    var showCardMenu: Boolean = true
) : Serializable
