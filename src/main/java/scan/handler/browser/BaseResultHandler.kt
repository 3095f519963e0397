package scan.handler.browser

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.scan.PackageUtils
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

    /**
     * Fills [result] as a browser result (200/8012) carrying [intent] for [preferredPackage]. If
     * that package cannot handle the intent, both the intent and the result switch to the default
     * browser package so the two stay in agreement.
     */
    protected fun fillBrowserResult(intent: Intent, preferredPackage: String, result: ScanResult2) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage(preferredPackage)
        result.code = 200
        result.type = 8012
        result.intent = intent
        result.packageName = preferredPackage
        if (!PackageUtils.canResolveIntent(context, intent)) {
            val browserPkg = PackageUtils.getBrowserPackage(context)
            intent.setPackage(browserPkg)
            result.packageName = browserPkg
        }
    }
}
