/*
 * Matches a decoded scan string against the deeplink rules of a ScanRule and turns a match into an
 * Intent written into a ScanResult2. isMatch runs first: it clears the previous match, then stores
 * the first rule whose value fits the code, or else tries to parse the code as an intent URI that
 * some installed activity handles. handle then reads that state. A SEARCH rule becomes a browser
 * search, and any other rule is built into the intent by applyDeeplink. The result code depends on
 * whether the intent resolves to an exported activity that needs no permission, so handle must
 * follow isMatch for the same code.
 */
package app.scan.handler

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.alipay.ma.decode.DecodeResult
import com.vivo.scan.sdk.config.ScanRule
import scan.ScanResult2
import app.scan.MedicineUtils
import app.scan.PackageUtils
import app.scan.ScanLog

class ContactHandler(context: Context, scanRule: ScanRule) : ResultHandler(context, scanRule) {
    /**
     * Intent that handle resolves and returns. tryOpenIntent sets it during isMatch when no rule
     * matched, and applyDeeplink rebuilds it from scratch when one did.
     */
    private var intent = Intent()
    /**
     * Result type written by handle. A match through tryOpenIntent sets it to 8020, and a rule's
     * type overrides it only when the rule has one.
     */
    private var type = 8020 // default
    /**
     * When true and the intent names a package with no activity to resolve, handle reports code
     * 202 with the package name instead of falling back.
     */
    private var gotoStore = false
    /**
     * Rule matched by the last isMatch call, or null when the code matched only as an intent URI.
     */
    private var deeplink: ScanRule.Rule.Deeplink? = null

    init {
        handlerName = "DeepLinkHandler"
    }

    private fun applyDeeplink(deeplink: ScanRule.Rule.Deeplink, rawResult: DecodeResult?) {
        intent = Intent()
        val code = rawResult?.strCode
        // 1. Intent Data
        val prefix = deeplink.prefix
        if (prefix != null) {
            intent.data = Uri.parse(prefix + code)
        }
        // 2. Intent Pkg
        val pkg = deeplink.pkg
        if (pkg != null) {
            intent.setPackage(pkg)
        }
        // 3. Intent flag
        var flag: Int? = deeplink.flag
        if (flag != null) {
            // A flag of 0 is treated as absent, so no flags are set from it.
            if (flag.toInt() == 0) {
                flag = null
            }
        }
        flag?.let {
            intent.flags = it.toInt()
        }
        // 4. Intent action
        intent.action = deeplink.action
        // 5. Intent Argus
        deeplink.args?.let {
            for (arg in it) {
                // Arguments without a type are skipped, and types other than the three listed add
                // no extra. BOOLEAN and INTEGER values are parsed from the string value.
                when (arg.argtype ?: continue) {
                    "STRING" -> intent.putExtra(arg.argname, arg.argvalue as String)
                    "BOOLEAN" -> intent.putExtra(arg.argname, arg.argvalue?.toBoolean())
                    "INTEGER" -> intent.putExtra(arg.argname, arg.argvalue?.toInt())
                    else -> {}
                }
            }
        }
        // 6. gotoStore
        deeplink.gotoStore?.let {
            gotoStore = it
        }
        // 7. type
        deeplink.type?.let {
            type = it.toInt()
        }
    }

    /**
     * Tries to read the code as an intent URI and keeps it as this.intent when at least one
     * activity can handle it. deferredException is the value returned when parsing throws; isMatch
     * passes false.
     */
    private fun tryOpenIntent(code: String?, deferredException: Boolean): Boolean {
        // Web links are rejected before parsing, so they never match here.
        if (code?.startsWith("http://") == true || code?.startsWith("https://") == true) {
            return false
        }

        val counter: Intent
        try {
            ScanLog.logDebug(handlerName, "Intent: $code")
            counter = Intent.parseUri(code, Intent.URI_INTENT_SCHEME)
            counter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
            ScanLog.logError(handlerName, "URISyntaxException: " + e.localizedMessage)
            return deferredException
        }
        // With the component and selector cleared, resolution relies on the action, data, package
        // and other parsed fields, and the URI cannot name an exact target class.
        counter.component = null
        counter.selector = null
        val resolveInfoList = context.packageManager.queryIntentActivities(counter, 0)
        // When the hybrid app is not installed, a single resolver from the hybrid package makes
        // the whole code fail to match.
        if (!PackageUtils.isHybridAppInstalled(context)) {
            for (ri in resolveInfoList) {
                if ("com.vivo.hybrid" == ri.activityInfo.packageName) { //vivo hybridapp
                    return false
                }
            }
        }
        if (resolveInfoList.isEmpty()) {
            return false
        }
        this.intent = counter
        return true
    }


    /**
     * Rules are scanned in list order, and the first matching value wins. SEARCH and CONTAINS are
     * substring tests, while MATCH needs the regex to match the whole code: value "\\d+" matches
     * "123" but not "a123", which CONTAINS "123" would accept. Rules without a checkMethod are
     * skipped.
     */
    override fun isMatch(rawResult: DecodeResult): Boolean {
        val code = rawResult.strCode

        // search deeplinks in rule list
        // reset
        gotoStore = false
        deeplink = null
        rule?.rule?.deeplink?.let {
            for (_d in it) {
                _d.codevalue?.let {
                    for (_value in it) {
                        when (_d.checkMethod ?: continue) {
                            "SEARCH", "CONTAINS" -> {
                                //            contains 也可以处理SEARCH
                                if (code.contains(_value)) {
                                    this.deeplink = _d
                                    return true
                                }
                            }
                            "MATCH" -> if (_value.toRegex().matches(code)) {
                                this.deeplink = _d
                                return true
                            }
                        }
                    }
                }
            }
        }
        // if support the url, just let it go
        if (tryOpenIntent(code, false)) {
            type = 8020
            return true
        }
        return false
    }

    override fun handle(rawResult: DecodeResult?, resultBean: ScanResult2) {
        // When no rule matched, the intent built by tryOpenIntent is used as it is.
        if (deeplink != null) {
            if ("SEARCH" == deeplink?.checkMethod) {
                // The trimmed code is URI-encoded so spaces and reserved characters survive as the
                // query value.
                val searchUrl = "vivobrowser://browser.vivo.com/browserapp" +
                        "?intentaction=android.intent.action.WEB_SEARCH&browserpackage=com.vivo.browser" +
                        "&browserclass=com.vivo.browser.MainActivity&query=" + Uri.encode(rawResult!!.strCode.trim())
                val uri = MedicineUtils.toUri(searchUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val pkg = PackageUtils.getBrowserPackage(context)
                intent.setPackage(pkg)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                resultBean.code = 200
                resultBean.type = 8012
                resultBean.intent = intent
                resultBean.packageName = pkg

                return
            }
            // On a device that PackageUtils reports as unsupported, a rule for the hybrid package
            // goes to delegateFallback before any intent is built.
            if (deeplink!!.pkg == "com.vivo.hybrid" && PackageUtils.isUnsupportedFastAppDevice()) {
                delegateFallback(rawResult, resultBean, true)
                return
            }
            applyDeeplink(deeplink!!, rawResult)
        }
        // 1. set type
        resultBean.type = type

        // 2. point intent and success or fail
        val resolveInfo = intent.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY)
        // The intent is returned only when its activity is exported and needs no permission.
        // Otherwise code 403 and type 8013 replace the earlier type and the intent is dropped.
        if (resolveInfo != null) {
            // 2. 1 succeed
            if (resolveInfo.exported && TextUtils.isEmpty(resolveInfo.permission)) {
                resultBean.code = 200
                resultBean.intent = intent
            } else {
                // 2. 2 fail
                resultBean.code = 403
                resultBean.type = 8013
                resultBean.intent = null
            }
        } else {
            // With a package and gotoStore set, the result carries only code 202 and the package
            // name, and the intent is not set on the result.
            if (intent.`package` != null && gotoStore) {
                resultBean.code = 202
                intent.`package`?.let {
                    resultBean.packageName = it
                }

                return
            }
            delegateFallbackDefault(rawResult, resultBean)
        }
    }
}
