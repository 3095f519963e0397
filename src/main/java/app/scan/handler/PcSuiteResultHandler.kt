package app.scan.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.scan.PackageUtils
import app.scan.ScanLog
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2

class PcSuiteResultHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {

    init {
        handlerName = "PcSuiteResultHandler"
    }

    override fun isMatch(rawResult: DecodeResult): Boolean {
        val hasSuite = PackageUtils.isPcSuiteSupported(context)
        if (!hasSuite) {
            return false
        }
        try {
            val uri = Uri.parse(rawResult.strCode)
            val qNameSet = uri.queryParameterNames
            // Fewer than four distinct names cannot hold all four required keys, so this exits
            // early.
            if (qNameSet.size < 4) {
                return false
            }
            val sParam = uri.getQueryParameter("s")
            val fParam = uri.getQueryParameter("f")
            val tParam = uri.getQueryParameter("t")
            val uParam = uri.getQueryParameter("u")
            return sParam != null && fParam != null && tParam != null && uParam != null
        } catch (e: Exception) {
            ScanLog.logDebug(handlerName, "checkHandler error: e :" + e.message)
        }
        return false
    }

    override fun handle(rawResult: DecodeResult, result: ScanResult2?) {
        val pcSuiteIntent = Intent()
        pcSuiteIntent.data = Uri.parse("pcsuite://connect")
        pcSuiteIntent.putExtra(
            "connect_type",
            4
        )
        pcSuiteIntent.putExtra(
            "extra_key_connecturl",
            rawResult.strCode
        )
        pcSuiteIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // With a null result the intent is still built, but nothing records it.
        result?.type = 8023
        result?.code = 200
        result?.intent = pcSuiteIntent
    }
}
