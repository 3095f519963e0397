/*
 * Routes scanned codes to a browser. isMatch accepts a code that contains any string from the
 * rule's browser or browserHealth lists, or one that MedicineUtils.isBrowserCode accepts. handle
 * then builds a VIEW intent for the trimmed code aimed at the browser package and fills the result
 * with code 200 and type 8012.
 */
package app.scan.handler

import android.content.Context
import android.content.Intent
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2
import app.scan.MedicineUtils
import app.scan.PackageUtils

class TextHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {
    init {
        handlerName = "BrowserResultHandler"
    }

    override fun isMatch(rawResult: DecodeResult?): Boolean {
        rawResult?.strCode?.let {
            val browserList = mutableListOf<String>()
            rule.rule?.browser?.let { it1 -> browserList.addAll(it1) }
            rule.rule?.browserHealth?.let { it1 -> browserList.addAll(it1) }
            if (browserList.isNotEmpty()) {
                for (browser in browserList) {
                    if (it.contains(browser)) {
                        return true
                    }
                }
            }
            if (MedicineUtils.isBrowserCode(it)) {
                return true
            }
        }
        return false
    }

    override fun handle(rawResult: DecodeResult?, result: ScanResult2) {
        val code = rawResult!!.strCode
        // Trimming drops every leading and trailing character at or below a space, control
        // characters included, before the URI is built.
        val content = code.trim { it <= ' ' }
        val uri = MedicineUtils.toUri(content)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val pkg = PackageUtils.getBrowserPackage(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage(pkg)

        result.code = 200
        result.type = 8012
        result.intent = intent
        result.packageName = pkg
    }
}
