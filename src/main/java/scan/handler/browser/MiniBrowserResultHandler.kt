package scan.handler.browser

import android.content.Context
import android.content.Intent
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import app.scan.MedicineUtils
import scan.ScanResult2

class MiniBrowserResultHandler(context: Context,scanRule: ScanRule):BaseResultHandler(context,scanRule) {
    init {
        tag = "BrowserMiniResultHandler"
    }

    override fun handleResult(decodeResult: DecodeResult?, result: ScanResult2) {
        // A null decodeResult throws here. The trim strips leading and trailing characters at or
        // below space, including control characters.
        val intent = Intent(Intent.ACTION_VIEW, MedicineUtils.toUri(decodeResult!!.strCode.trim { it <= ' ' }))
        fillBrowserResult(intent, "com.vivo.minibrowser", result)
    }
}
