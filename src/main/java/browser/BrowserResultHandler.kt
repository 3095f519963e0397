/*
 * Turns any scanned text that reaches this handler into a web search. The trimmed code becomes the
 * QUERY extra of an ACTION_WEB_SEARCH intent aimed at the vendor browser, and the result gets code
 * 200, type 8012 and that package.
 */
package browser

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import app.scan.PackageUtils
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2
import scan.handler.browser.BaseResultHandler

/**
 * Browser scene ("browser"): the scanned text becomes a web search in the browser (200/8012).
 * Web addresses are taken before it by BrowserPageResultHandler.
 */
class BrowserResultHandler(context: Context, scanRule: ScanRule) : BaseResultHandler(context, scanRule) {
    init {
        tag = "BrowserResultHandler"
    }

    override fun handleResult(decodeResult: DecodeResult?, result: ScanResult2) {
        val intent = Intent(Intent.ACTION_WEB_SEARCH)
        // The trim matches the page handler's, so "  abc " searches for "abc". A null decodeResult
        // throws.
        intent.putExtra(SearchManager.QUERY, decodeResult!!.strCode.trim { it <= ' ' })
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.vivo.browser")
        result.code = 200
        result.type = 8012
        result.intent = intent
        result.packageName = "com.vivo.browser"
        // If the vendor package cannot resolve the search, the intent and result switch to the
        // package from getBrowserPackage.
        if (!PackageUtils.canResolveIntent(context, intent)) {
            val browserPkg = PackageUtils.getBrowserPackage(context)
            intent.setPackage(browserPkg)
            result.packageName = browserPkg
        }
    }
}
