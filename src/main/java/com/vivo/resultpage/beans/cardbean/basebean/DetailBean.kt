/*
 * Reads five string values from one JSON object. Each constructor argument is the key to read
 * rather than the value, so callers choose the key names. Each lookup goes through
 * BaseEntry.optString, so an absent or null key stores an empty string.
 */
package com.vivo.resultpage.beans.cardbean.basebean

import org.json.JSONObject
import java.io.Serializable

open class DetailBean : Serializable {
    var mH5: String? = null
    var mApp: String? = null
    var mPackageName: String? = null
    var mFastApp: String? = null
    var mOrder: String? = null

    constructor(obj: JSONObject, h5: String, app: String, pkgName: String, fastApp: String, order: String) {
        this.mH5 = BaseEntry.optString(obj, h5)
        this.mApp = BaseEntry.optString(obj, app)
        this.mPackageName = BaseEntry.optString(obj, pkgName)
        this.mFastApp = BaseEntry.optString(obj, fastApp)
        this.mOrder = BaseEntry.optString(obj, order)
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
