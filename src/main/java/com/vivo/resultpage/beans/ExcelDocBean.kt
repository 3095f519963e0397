/*
 * Parses a document recognition response from a JSON object into nullable fields and adds local
 * state such as the crop rectangle and upload status.
 */
package com.vivo.resultpage.beans

import java.io.Serializable
import org.json.JSONObject

class ExcelDocBean(obj: JSONObject?) : OfficeDocBean(), Serializable {

    var errorCode: Int? = obj?.optInt("error_code", -1)
    var errorMsg: String? = obj?.optString("error_msg")
    var sessionId: String? = obj?.optString("sessionid")
    var resultJsonStr: String? = obj?.optString("result")
    var time: Double? = obj?.optDouble("time", 0.0)
    var fileBase64: String? = obj?.optString("file")
    var tableLoc: String? = obj?.optString("table_loc")
    var rectStr = "0.0,0.0,1.0,1.0"
    var id = 0
    var uploadingStatus = 0
    var cacheHtml = ""

    /**
     * The cost_time value is multiplied by 1000 and truncated, so 0.25 becomes 250; a null object
     * or a missing key gives 0.
     */
    var serverTime = ((obj?.optDouble("cost_time", 0.0) ?: 0.0) * 1000).toInt()

    /**
     * A null errorCode from a null object counts as failure, as does any non-zero code, including
     * the -1 default.
     */
    fun isRecFailed() = errorCode == null || errorCode != 0
}
