/*
 * Base for card entries. The constructor stores the card type and base type and reads four string
 * fields from the JSON. The companion helpers turn missing or null JSON values into empty strings
 * and failed integer parses into -1.
 */
package com.vivo.resultpage.beans.cardbean.basebean

import com.vivo.base.common.utils.VTouchLog
import org.json.JSONObject
import java.io.Serializable

abstract class BaseEntry : Serializable {
    var cardBaseType: Int = 0
    var cardType = 0
    var detail: DetailBean? = null
    var identifyType: String? = null
    var contentName: String? = null
    var iconUrl: String? = ""
    var iconRes: Int = -1
    var source: String? = null
    var entity: String? = null
    var resFrom: String? = null
    var showIndex = -1

    /**
     * baseType defaults to type when the caller passes only one type.
     */
    constructor(obj: JSONObject, type: Int, baseType: Int = type) {
        cardBaseType = baseType
        cardType = type
        resFrom = optString(obj, "resFrom")
        source = optString(obj, "source")
        entity = optString(obj, "entity")
        contentName = optString(obj, "contentName")
    }

    open fun isValid(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "BaseEntry"
        private const val serialVersionUID: Long = 1

        fun optString(obj: JSONObject, name: String?): String {
            return optStringWithDefault(obj, name, "")
        }

        fun optStringWithDefault(obj: JSONObject, key: String?, fallback: String?): String {
            // A key that is absent or JSON null gives an empty string; fallback must not be null,
            // since it is asserted with !!.
            return if (obj.isNull(key)) "" else obj.optString(key, fallback!!)
        }

        fun optInt(obj: JSONObject, key: String?): Int {
            val ret = optString(obj, key)
            var result = -1
            try {
                // An empty or non-numeric string, including the empty string from a missing key,
                // throws here, is logged, and leaves -1 as the result.
                result = Integer.valueOf(ret)
            } catch (e: NumberFormatException) {
                VTouchLog.error(TAG, "optInt: " + e.message)
            }
            return result
        }
    }
}
