/*
 * Holds one PPT page built from a response's nested data object, plus local fields for selection,
 * generation state and download tracking. Only the constructor reads JSON. All other fields keep
 * their defaults until callers set them.
 */
package com.vivo.resultpage.beans

import org.json.JSONObject

class PPTDocBean(obj: JSONObject?) : OfficeDocBean() {

    /**
     * Named generation states. The default of 0 for state and lastState matches STATE_UPLOADING.
     */
    companion object {
        const val STATE_UPLOADING = 0
        const val STATE_GENERATE_SUCCESS = 1
        const val STATE_GENERATE_FAILED = 2
    }

    var id = 0
    var resize_ratio = 0
    var code = 0
    var rectStr = ""
    var md5 = ""
    var imageId = ""
    var fileId = ""
    var url = ""
    var previewMd5 = ""
    var previewImageId = ""
    var previewFileId = ""
    var previewUrl = ""
    var previewBase64Code = ""
    var ppt: String? = null
    var bitmapUri: String? = ""
    var selectItem = false
    var state = 0
    var lastState = 0
    var downLoadState = 0
    var error_code = 0
    var error_msg = ""
    var height = 0

    init {
        if (obj != null) {
            // Only keys inside data are read. A null obj or a missing data object leaves every
            // string field empty. Top-level keys are not copied, so error_code and error_msg keep
            // their defaults here.
            val data = obj.optJSONObject("data")
            if (data != null) {
                md5 = data.optString("md5")
                imageId = data.optString("imageId")
                fileId = data.optString("fileId")
                url = data.optString("url")

                previewMd5 = data.optString("previewMd5")
                previewFileId = data.optString("previewFileId")
                previewImageId = data.optString("previewImageId")
                previewUrl = data.optString("previewUrl")
                // The preview base64 text is read from the key base64Code, not from
                // previewBase64Code.
                previewBase64Code = data.optString("base64Code")
            }
        }
    }

    override fun toString(): String {

        // Builds a log line from most fields, including the inherited orientation. It leaves out
        // ppt, error_msg, height, lastState and downLoadState, and prints previewBase64Code in
        // full.
        return "PPTDocBean = { bitmapUri = $bitmapUri, id = $id, orientation = $orientation, " +
                "resize_ratio = $resize_ratio, code = $code, rectStr = $rectStr, md5 = $md5, " +
                "imageId = $imageId, previewMd5 = $previewMd5, previewImageId = $previewImageId, " +
                "previewFileId = $previewFileId, previewUrl = $previewUrl, previewBase64Code = $previewBase64Code, " +
                "fileId = $fileId, url = $url, selectItem = $selectItem, state = $state, " +
                "error_code = $error_code}"
    }
}
