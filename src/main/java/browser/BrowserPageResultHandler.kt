package browser

import android.content.Context
import android.content.Intent
import android.util.Patterns
import app.scan.MedicineUtils
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2
import scan.handler.browser.BaseResultHandler

/**
 * Browser scenes, in the slot the WeChat handler has elsewhere: a web address is opened as a page
 * in the browser (200/8012) instead of going to WeChat.
 */
class BrowserPageResultHandler(context: Context, scanRule: ScanRule) : BaseResultHandler(context, scanRule) {
    init {
        tag = "BrowserPageResultHandler"
    }

    override fun isMatch(result: DecodeResult?): Boolean {
        val code = result?.strCode?.trim { it <= ' ' } ?: return false
        return code.startsWith("http://", true) || code.startsWith("https://", true)
                || code.startsWith("www.", true) || Patterns.WEB_URL.matcher(code).matches()
    }

    override fun handleResult(decodeResult: DecodeResult?, result: ScanResult2) {
        val intent = Intent(Intent.ACTION_VIEW, MedicineUtils.toUri(decodeResult!!.strCode.trim { it <= ' ' }))
        fillBrowserResult(intent, "com.vivo.browser", result)
    }
}
