/*
 * Holds the outcome of one scan as it passes through the result handlers. Handlers set code, type,
 * intent, entry and packageName, while the other fields carry the request id, timing, image and
 * raw decode data. Numbers start at -1, strings empty and objects null until something sets them.
 */
package scan

import android.content.Intent
import android.graphics.Bitmap
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.entry.BaseEntry

class ScanResult2 {
    var requestId: String = ""
    var code = -1

    /**
     * 基础二维码类型
     */
    var rawType = -1

    /**
     * 详细二维码类型
     */
    var type = -1
    var from = -1
    var decodedCode: String = ""
    var intent: Intent? = null
    var entry: BaseEntry? = null
    var data: Any? = null
    var packageName: String = ""
    var startRecTime: Long = 0
    var endRecTime: Long = 0
    var handler: ScanFrame? = null
    var bitmap: Bitmap? = null
    var decodeResult: DecodeResult? = null
    /**
     * Leaves out data, handler, bitmap and decodeResult, and prints entry under the label mData.
     */
    override fun toString(): String {
        return ("Result = [mRequestId = " + requestId + ", mCode = " + code + ", mRawType = " + rawType
                + ", type = " + type + ", from = " + from + ", mDecodedCode = " + decodedCode
                + ", mIntent = " + intent + ", mData = " + entry
                + ", mPackageName = " + packageName + ", mStartRecTime = " + startRecTime
                + ", mEndRecTime = " + endRecTime + "]")
    }

    companion object
}
