package scan.handler.browser

import android.content.Context
import android.text.TextUtils
import app.scan.handler.ResultHandler
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2

/**
 * Base of the browser-scene handlers (launched from the browser, its mini version or its plugin):
 * in those scenes every code with text goes to the browser, so any non-empty code matches;
 * subclasses fill the result in handleResult.
 */
abstract class BaseResultHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {
    var tag: String
        get() = handlerName
        set(value) {
            handlerName = value
        }

    override fun isMatch(result: DecodeResult?): Boolean {
        return result != null && !TextUtils.isEmpty(result.strCode)
    }

    override fun handle(result: DecodeResult?, scanResult: ScanResult2) {
        handleResult(result, scanResult)
    }

    abstract fun handleResult(decodeResult: DecodeResult?, result: ScanResult2)
}
