/*
 * Builds a card entry by passing the JSON object to BaseEntry, then parsing the same object again
 * with Gson into TemplateCardDetailEntry.
 */
package com.vivo.resultpage.beans.cardbean

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import org.json.JSONObject

/**
 * Card entry whose details are parsed from its JSON with Gson.
 */
class TemplateCardEntry(obj: JSONObject, type: Int) : BaseEntry(obj, type) {
    /**
     * Stays null when Gson rejects the JSON.
     */
    var cardDetailEntry: TemplateCardDetailEntry? = null

    init {
        try {
            // Converts the JSON object back to a string so that Gson can map matching keys onto
            // the detail bean.
            cardDetailEntry = Gson()
                .fromJson(obj.toString(), TemplateCardDetailEntry::class.java)
        } catch (e: JsonSyntaxException) {
            VTouchLog.error(TAG, "json analyse error.")
        }
    }

    companion object {
        private val serialVersionUID = 1L
        private const val TAG = "TemplateCardEntry"
    }
}
