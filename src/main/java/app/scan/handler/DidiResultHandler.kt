/*
 * Routes a decoded code whose text contains any configured didibike fragment to an external app.
 * isMatch does the substring test against the scan rule, and handle fills ScanResult2 with a type,
 * the target package, a status code and, on the two launchable paths, a VIEW intent. handle checks
 * installation, a boolean metadata flag on the target package and the hybrid platform up front, so
 * all three show in one log line before a branch is chosen.
 */
package app.scan.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.scan.PackageUtils
import app.scan.ScanLog
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2
import java.net.URLEncoder
import java.util.Locale

class DidiResultHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {

    init {
        handlerName = "DidiResultHandler"
    }

    override fun isMatch(result: DecodeResult?): Boolean {
        val content = result!!.strCode
        val scanRuleConfig = rule.rule
        // A null rule config or a null list gives false; otherwise a fragment found anywhere in
        // the text is enough to match.
        return scanRuleConfig?.didibike?.any { content.contains(it) } ?: false
    }

    override fun handle(rawResult: DecodeResult?, result: ScanResult2) {
        result.type = 8015
        result.packageName = "com.sdu.didi.psnger"

        val strCode = rawResult?.strCode
        // The raw text is form-encoded before it goes into a query value, so "a b&c" becomes
        // "a+b%26c" and its own & or = cannot split the query.
        val encod: String = URLEncoder.encode(strCode, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW)
        val isAppInstall =
            PackageUtils.isAppInstalled(context, "com.sdu.didi.psnger")
        val isAppSupport =
            PackageUtils.getMetaDataBoolean(
                context,
                "com.sdu.didi.psnger",
                "com.sdu.didi.psnger_qrscan_scheme"
            )
        val isSupportHybrid = PackageUtils.isHybridAppInstalled(context)

        // 判断是否可以拉起滴滴App
        ScanLog.logDebug(
            handlerName,
            "isAppInstall = $isAppInstall, isAppSupport = $isAppSupport, isSupportHybrid = $isSupportHybrid"
        )

        // When the app is installed but lacks the metadata flag, the result is 201 with no intent.
        // The hybrid path is only tried when the app is absent.
        if (isAppInstall) {
            if (isAppSupport) {
                intent.data = Uri.parse(
                    String.format(
                        Locale.getDefault(),
                        "OneTravel://router/page/qrcode?result=%s&source=vivo_scan",
                        encod
                    )
                )
                intent.setPackage("com.sdu.didi.psnger")
                result.code = 200
                result.intent = intent
            } else {
                result.code = 201
            }
        } else if (isSupportHybrid) {
            intent.data = Uri.parse(
                String.format(
                    Locale.getDefault(),
                    "hap://app/com.didi.quick.passenger/home?biz=ofo&extra=%s&action=scan",
                    encod
                )
            )
            result.code = 200
            intent.setPackage("com.vivo.hybrid")
            result.intent = intent
        } else {
            result.code = 202
        }
    }

    companion object {

    }
}
