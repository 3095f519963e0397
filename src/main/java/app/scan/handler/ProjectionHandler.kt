/*
 * Matches codes containing any configured projection fragment and hands them to a screen-mirroring
 * preparation activity in a fixed package. When that activity cannot be resolved, it falls back to
 * delegateFallback.
 */
package app.scan.handler

import android.content.Context
import android.content.Intent
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import app.scan.PackageUtils
import scan.ScanResult2

class ProjectionHandler(context: Context, scanRule: ScanRule) :
    ResultHandler(context, scanRule) {

    private var targetPackage = "com.vivo.upnpserver"

    init {
        handlerName = "ProjectionHandler"
    }

    override fun isMatch(result: DecodeResult?): Boolean {
        val content = result?.strCode
        val scanRuleConfig = rule.rule
        // A null text or a null rule list gives false.
        return scanRuleConfig?.projection?.any { content?.contains(it) == true } ?: false
    }

    override fun handle(rawResult: DecodeResult?, result: ScanResult2) {
        openProjectionScreen(rawResult, result, false)
    }

    override fun handleWithResult(rawResult: DecodeResult?, result: ScanResult2): ScanResult2? {
        openProjectionScreen(rawResult, result, true)
        return result
    }

    fun openProjectionScreen(
        rawResult: DecodeResult?,
        result: ScanResult2,
        isSync: Boolean
    ): ScanResult2 {
        // The type is set before the resolve check, so the fallback path also receives a result
        // with 8021 already set.
        result.type = 8021
        val intent = Intent("com.vivo.upnpserver.capture.ScanMirrorPrepareActivity")
        intent.setPackage(targetPackage)
        intent.putExtra("qr_scan_result", rawResult?.strCode)
        // 判断是否支持投屏
        val canOpen = PackageUtils.canResolveIntent(context, intent)
        if (canOpen) {
            result.code = 200
            result.intent = intent
            result.packageName = targetPackage
            return result
        }
        return delegateFallback(rawResult, result, isSync)
    }
}
