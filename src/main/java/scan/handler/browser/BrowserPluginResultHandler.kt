package scan.handler.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import java.net.URLEncoder
import app.scan.MedicineUtils
import app.scan.PackageUtils
import app.scan.ScanLog
import scan.ScanResult2
import scan.ScanSdk

class BrowserPluginResultHandler(context: Context, scanRule: ScanRule) : BaseResultHandler(context, scanRule) {
    init {
        tag = "BrowserPluginResultHandler"
    }

    /**
     * Empty input is returned unchanged. On an encoding failure it logs and returns the raw text,
     * so the query can then hold unescaped characters. For example, "a b&c" becomes "a+b%26c".
     */
    private fun encodeQuery(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        return try {
            URLEncoder.encode(str, "utf-8")
        } catch (ex: Exception) {
            ScanLog.logError(tag, "encode fail!")
            str
        }
    }

    private fun isPluginIconEnabled(): Boolean {
        val sourceId = ScanSdk.getInstance().config.sourceId
        // Only the exact launch source "browser_plugin_icon" selects the launcher-widget source.
        return !TextUtils.isEmpty(sourceId) && "browser_plugin_icon" == sourceId
    }

    override fun handleResult(decodeResult: DecodeResult?, result: ScanResult2) {
        // decodeResult must not be null, because the !! throws. The trim strips leading and
        // trailing characters at or below a space.
        val intent = Intent(Intent.ACTION_VIEW, MedicineUtils.toUri(decodeResult!!.strCode.trim { it <= ' ' }))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.vivo.browser")
        // search_from is launcher_widget_scan for the plugin-icon source and pendant_widget_scan
        // for any other source.
        if (isPluginIconEnabled()) {
            intent.data = Uri.parse("webbrowser://browser.example/browserapp?intentaction=com.vivo.browser.action.pendant.WEB_SEARCH&browserpackage=com.vivo.browser&query=${encodeQuery(decodeResult.strCode.trim { it <= ' ' })}&search_from=launcher_widget_scan")
        } else {
            intent.data = Uri.parse("webbrowser://browser.example/browserapp?intentaction=com.vivo.browser.action.pendant.WEB_SEARCH&browserpackage=com.vivo.browser&query=${encodeQuery(decodeResult.strCode.trim { it <= ' ' })}&search_from=pendant_widget_scan")
        }
        result.code = 200
        result.type = 8012
        result.intent = intent
        result.packageName = "com.vivo.browser"
        // The intent and packageName are switched together, so the result always names the package
        // the intent targets.
        if (!PackageUtils.canResolveIntent(context, intent)) {
            val browserPkg = PackageUtils.getBrowserPackage(context)
            intent.setPackage(browserPkg)
            result.packageName = browserPkg
        }
    }
}
