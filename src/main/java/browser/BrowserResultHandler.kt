package browser

import android.app.SearchManager
import android.content.Context
import android.content.Intent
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
        intent.putExtra(SearchManager.QUERY, decodeResult!!.strCode.trim { it <= ' ' })
        fillBrowserResult(intent, "com.vivo.browser", result)
    }
}
