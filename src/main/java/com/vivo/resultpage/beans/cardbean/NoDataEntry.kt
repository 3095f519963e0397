package com.vivo.resultpage.beans.cardbean

import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import org.json.JSONObject

/**
 * 无数据
 */
class NoDataEntry(obj: JSONObject, type: Int) : BaseEntry(obj, type) {
}
