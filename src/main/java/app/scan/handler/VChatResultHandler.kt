/*
 * Sends codes that start with a configured vchat prefix to an app, chosen by the app's version:
 * not installed, too old, or able to take a vchat deep link. isMatch stores the result type in
 * resultCode and handle copies it into the result, so handle relies on isMatch having run first on
 * the same instance.
 */
package app.scan.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.scan.IntentUtils
import app.scan.PackageUtils
import app.scan.ScanLog
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2
import java.util.Locale

class VChatResultHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {

    /**
     * Stays 0 until isMatch finds a prefix; 8017 is the only value ever stored.
     */
    private var resultCode = 0

    private fun canOpenIntent(intent: Intent?): Boolean {
        return PackageUtils.canResolveIntent(context, intent)
    }

    private fun isSignatureValid(intent: Intent?): Boolean {
        return IntentUtils.resolveIntent(context, intent)
    }

    override fun isMatch(result: DecodeResult): Boolean {
        val scanRuleConfig = rule.rule
        val vchat = scanRuleConfig?.vchat as ArrayList<String>? ?: return false
        if (vchat.size == 0) {
            return false
        }

        for (vchatPrefix in vchat) {
            // Only the scanned text is lowercased, so a configured prefix with uppercase letters
            // never matches.
            if (result.strCode.lowercase(Locale.getDefault())
                    .startsWith(vchatPrefix)
            ) {
                resultCode = 8017
                return true
            }
        }
        return false
    }

    override fun handle(rawResult: DecodeResult, result: ScanResult2) {
        val appVersionCode = PackageUtils.getAppVersionCode(context, "com.sie.mp")
        // Version codes above 0 count as installed and above 5000 as supported. So 0 gives 202,
        // 4000 gives 201, and 6000 goes on to the intent checks.
        val appInstalled = appVersionCode > 0
        val appSupport = appVersionCode > 5000
        ScanLog.logDebug(
            handlerName,
            "onHandler: appVersionCode: $appVersionCode , appSupport: $appSupport"
        )

        result.type = resultCode
        result.packageName = "com.sie.mp"

        if (!appInstalled) {
            result.code = 202
        } else if (!appSupport) {
            result.code = 201
        } else {
            val qrCode = rawResult.strCode
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("vchat://common/CaptureHandle?qr=${Uri.encode(qrCode, ":/")}")
            val appSignValid = isSignatureValid(intent)
            val appCanOpen = canOpenIntent(intent)
            ScanLog.logDebug(handlerName, "onHandler: appSignValid: $appSignValid")
            ScanLog.logDebug(handlerName, "onHandler: appCanOpen: $appCanOpen")
            // Both the IntentUtils check and resolvability must pass. If either fails, the result
            // is 201, the same code as for an old version.
            if (appSignValid && appCanOpen) {
                result.code = 200
                result.intent = intent
            } else {
                result.code = 201
            }
        }
    }

    companion object {

    }
}
