/*
 * Sends a scanned string to the com.vivo.minibrowser package as an ACTION_VIEW intent for the
 * trimmed text, and stores it in the result with code 200 and type 8012.
 */
package scan.handler.browser

import android.content.Context
import android.content.Intent
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import app.scan.MedicineUtils
import app.scan.PackageUtils
import scan.ScanResult2

class MiniBrowserResultHandler(context: Context,scanRule: ScanRule):BaseResultHandler(context,scanRule) {
    init {
        tag = "BrowserMiniResultHandler"
    }

    override fun handleResult(decodeResult: DecodeResult?, result: ScanResult2) {
        val intent = Intent(Intent.ACTION_VIEW, MedicineUtils.toUri(decodeResult!!.strCode.trim { it <= ' ' }))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.vivo.minibrowser")
        result.code = 200
        result.type = 8012
        result.intent = intent
        result.packageName = "com.vivo.minibrowser"
        // If no activity in the mini browser resolves the intent, both the intent's package and
        // result.packageName switch to the package from PackageUtils.getBrowserPackage.
        if (!PackageUtils.canResolveIntent(context, intent)) {
            val browserPkg = PackageUtils.getBrowserPackage(context)
            intent.setPackage(browserPkg)
            result.packageName = browserPkg
        }
    }
}
