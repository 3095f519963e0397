/*
 * Wraps a BaseEntry built from JSON and a ScanResult2 set later; getResult returns null until
 * setResult has been called.
 */
package com.vivo.resultpage.beans.cardbean

import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import org.json.JSONObject
import scan.ScanResult2

// 用户选择后, 需要UI展示对应的信息
class ScanUserChooseEntry(obj: JSONObject, type: Int) : BaseEntry(obj, type) {

    private var mResult: ScanResult2? = null

    fun getResult(): ScanResult2? {
        return mResult
    }

    fun setResult(result: ScanResult2) {
        mResult = result
    }
}
