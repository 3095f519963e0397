/*
 * Parses a server JSON reply into error fields, a base64 docx, a list of non-empty paragraphs and
 * a total server time in milliseconds. After construction, convertParagraphsToShowText builds
 * display text from the paragraphs, and both failure checks read the parsed error code and
 * payloads.
 */
package com.vivo.resultpage.beans

import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import com.vivo.base.common.utils.VTouchLog
import org.json.JSONException
import org.json.JSONObject

class WordDocBean @Throws(JSONException::class) constructor(obj: JSONObject?) : OfficeDocBean() {

    companion object {

        const val STATE_GENERATE_FAILED = 2
        const val STATE_GENERATE_SUCCESS = 1
        const val STATE_PIC_2_WORD = 1
        const val STATE_UPLOADING = 0
        const val STATE_WORD_2_FILE = 2
        const val TAG = "WordDocBean"
    }

    var height: Int = 0
    var originText: String? = null
    var paragraphsText: String? = null
    var selectItem: Boolean = false
    var uploadingStatus: Int = 0
    var uri: Uri? = null
    var id: String = ""
    var state: Int = 1

    //服务端字段
    var errorCode: String? = null
    var errorMsg: String? = null
    var rectStr: String = "0.0,0.0,1.0,1.0"
    val edgeRectf: RectF = RectF()
    var docxB64: String? = null
    var paragraphs: List<String>? = null
    var serverTime: Int = 0

    init {
        errorCode = obj?.optString("error_code")
        errorMsg = obj?.optString("error_msg")
        val resultObj = obj?.optJSONObject("result")
        resultObj?.let {
            docxB64 = it.optString("docx_b64")
            val para = it.optJSONArray("paragraphs")
            para?.let {
                val list = ArrayList<String>()
                for (idx in 0 until it.length()) {
                    val p: String = it.get(idx) as String
                    if (!TextUtils.isEmpty(p)) {
                        list.add(p)
                    }
                }
                // Leaves paragraphs null when every entry was empty, so isRecWordFailed reports
                // failure.
                if (list.size > 0) {
                    paragraphs = list
                }
            }
        }

        val timeObj = obj?.optJSONObject("time")
        timeObj?.let {
            val time = it.optDouble("bytes2img_ime", 0.0) +
                    it.optDouble("ocr_time", 0.0) +
                    it.optDouble("typesetting_time", 0.0)
            // Sums the three timing fields in seconds and stores whole milliseconds, e.g. 0.5 +
            // 1.0 + 0.25 = 1.75 gives 1750.
            serverTime = (time * 1000).toInt()
        }
    }


    fun convertParagraphsToShowText() {
        val sb = StringBuilder()
        paragraphs?.forEach {
            sb.append(it)
            sb.append("\n\n")
        }
        val text = sb.toString()
        // This is empty only when there are no paragraphs, and then both text fields keep their
        // earlier values.
        if (TextUtils.isEmpty(text)) {
            VTouchLog.debug(TAG, "convertParagraphsToShowText: text is null")
            return
        }
        paragraphsText = text
        originText = text
    }

    fun isRecWordFailed(): Boolean {
        // optString gives an empty string for a missing error_code, so only a non-empty code other
        // than "0", or missing paragraphs, means failure.
        return (!TextUtils.isEmpty(errorCode) && errorCode != "0") || paragraphs == null
    }

    fun isSaveWordFailed(): Boolean {
        // docxB64 is null only when no result object was parsed, since optString returns an empty
        // string for a missing key.
        return (!TextUtils.isEmpty(errorCode) && errorCode != "0") || docxB64 == null
    }
}
