/*
 * Entry built from JSON through BaseEntry; its text, type and express flag start as empty, zero
 * and false.
 */
package com.vivo.resultpage.beans.cardbean

import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import org.json.JSONObject

class TextEntry(obj: JSONObject, type: Int) : BaseEntry(obj, type) {
    var text: String = ""
    var type: Int = 0
    var showExpress: Boolean = false
}
