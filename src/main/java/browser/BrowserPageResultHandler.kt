/*
 * Takes scan results that look like web addresses and opens them as a VIEW intent aimed at the
 * vendor browser. isMatch decides whether this handler applies. handleResult then fills the
 * ScanResult2 with the code, type, intent and package, and falls back to another browser package
 * when needed.
 */
package browser

import android.content.Context
import android.content.Intent
import android.util.Patterns
import app.scan.MedicineUtils
import app.scan.PackageUtils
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
        // A null result or code means no match. The trim drops every leading and trailing
        // character at or below ' ', both spaces and control characters.
        val code = result?.strCode?.trim { it <= ' ' } ?: return false
        return code.startsWith("http://", true) || code.startsWith("https://", true)
                || code.startsWith("www.", true) || Patterns.WEB_URL.matcher(code).matches()
    }

    override fun handleResult(decodeResult: DecodeResult?, result: ScanResult2) {
        val intent = Intent(Intent.ACTION_VIEW, MedicineUtils.toUri(decodeResult!!.strCode.trim { it <= ' ' }))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.vivo.browser")
        result.code = 200
        result.type = 8012
        result.intent = intent
        result.packageName = "com.vivo.browser"
        // If the vendor browser cannot resolve the intent, the package from getBrowserPackage
        // replaces it on both the intent and the result.
        if (!PackageUtils.canResolveIntent(context, intent)) {
            val browserPkg = PackageUtils.getBrowserPackage(context)
            intent.setPackage(browserPkg)
            result.packageName = browserPkg
        }
    }
}
