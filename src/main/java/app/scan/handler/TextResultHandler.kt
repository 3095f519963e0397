/*
 * Catch-all handler: any result with non-empty text matches, and handle marks it 403 with type
 * 8013 and sets no intent or package.
 */
package app.scan.handler

import android.content.Context
import android.text.TextUtils
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2

class TextResultHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {

    init {
        handlerName = "TextResultHandler"
    }

    override fun isMatch(result: DecodeResult?): Boolean {
        return result != null && !TextUtils.isEmpty(result.strCode)
    }

    override fun handle(rawResult: DecodeResult?, result: ScanResult2) {
        result.code = 403
        result.type = 8013
    }
}
