/*
 * Sends medicine codes to a hybrid-platform page, or hands them to the shared fallback when that
 * platform is missing. handle and handleWithResult both run openMedicinePage and differ only in
 * the isSync flag, which only delegateFallback uses.
 */
package app.scan.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.scan.MedicineUtils
import app.scan.NetworkUtils2
import app.scan.PackageUtils
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2
import scan.ScanSdk

class MedicineHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {

    /**
     * Checked once when the handler is built, so a hybrid platform installed later is not seen by
     * this instance.
     */
    private val hybridSupported: Boolean = PackageUtils.isHybridAppInstalled(this.context)

    init {
        handlerName = "MedicineHandler"
    }

    override fun isMatch(result: DecodeResult?): Boolean {
        // Only results of type 2 reach the MedicineUtils check; a null result never matches.
        return result != null && result.type == 2 && MedicineUtils.isMedicineCode(result.strCode)
    }

    override fun handle(rawResult: DecodeResult?, result: ScanResult2) {
        openMedicinePage(rawResult, result, false)
    }

    override fun handleWithResult(rawResult: DecodeResult?, result: ScanResult2): ScanResult2? {
        openMedicinePage(rawResult, result, true)
        return result
    }

    fun openMedicinePage(
        rawResult: DecodeResult?,
        result: ScanResult2,
        isSync: Boolean
    ): ScanResult2 {
        result.type = 8010
        // 判断网络状况
        if (!NetworkUtils2.isNetworkUsable(context)) {
            result.code = 401
            return result
        }
        if (hybridSupported) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse(
                    "hap://app/com.alihealth.quickapp_msfx/pages/qaWebView/?code=${rawResult?.strCode}&from=${
                        ScanSdk.getInstance().userId
                    }"
                )
            result.code = 200
            result.intent = intent
            return result
        } else {
            return delegateFallback(rawResult, result, isSync)
        }
    }

    companion object {}
}
