/*
 * Holds a text and a selected flag. Entries built from JSON start unselected, and copy returns a
 * separate instance with the same text and flag through the copy constructor.
 */
package com.vivo.resultpage.beans.cardbean.basebean

import org.json.JSONObject
import java.io.Serializable

class BombBean : Serializable {
    var text: String
    var isSelected = false

    constructor(text: String, isSelected: Boolean) {
        this.text = text
        this.isSelected = isSelected
    }

    fun copy(): BombBean {
        return BombBean(this)
    }

    constructor(obj: JSONObject) {
        // org.json's optString yields an empty string when "text" is absent.
        text = obj.optString("text")
        isSelected = false
    }

    constructor(bombBean: BombBean) {
        this.text = bombBean.text
        this.isSelected = bombBean.isSelected
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
