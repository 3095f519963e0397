/*
 * Shows a scanned code's decoded text in a card, checks the code against a security app's URL
 * table, and offers copy, browser, WeChat and Alipay actions. setCardEntry stores the scan result
 * and the launcher's business value. applyCardBackground then reads that result to fill the text,
 * bind the buttons, start a background photo save and start queryUrlLevel. queryUrlLevel writes
 * securityLevel and urlStatus from an IO coroutine and refreshes the status row on Main. onClick
 * reads securityLevel to decide between a warning dialog and a direct browser open, and every
 * action ends in reportClick.
 */
package com.vivo.resultpage.ui.card.cardview

import agreement.DialogFactory
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.DisplayUtils
import com.vivo.base.common.utils.EventReporter
import com.vivo.base.common.utils.ImageTools
import com.vivo.base.common.utils.InteractionUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.ToastUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.ScanUserChooseEntry
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint as EventScanResultPageOrClick
import com.vivo.vtouch.buriedpoint.data.PageTypeHolder
import com.vivo.vtouch.common.datamanager.LauncherDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import scan.ScanResult2
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope backed by MainScope, so a plain launch runs on the main thread
 * unless a dispatcher is passed; the whole scope is cancelled when the view leaves the window.
 */
class ScanUserChooseCard(context: Context) : BaseCardView(context), View.OnClickListener, CoroutineScope {
    /**
     * Set to true only while a click handler runs and reset when that handler returns.
     */
    private var busy = false

    /**
     * These three values are compared against the integer that queryUrlLevel reads from the
     * provider's virus_second column, so a row value of 0 means safe and 1 means malicious.
     */
    private val levelSafe = 0
    private val levelMalicious = 1
    private val levelUnknown = 2
    val TAG = "ScanUserChooseCard"

    private var result: ScanResult2? = null
    private var entry: ScanUserChooseEntry? = null
    /**
     * Holds the Deferred of the photo save started in applyCardBackground.
     */
    private var job: Deferred<Any?>? = null
    /**
     * Stays unknown until queryUrlLevel finishes, so a browser click before then gets the
     * unknown-website dialog.
     */
    private var securityLevel: Int = levelUnknown
    /**
     * Holds "0" until the finally block of queryUrlLevel sets "1", "2" or "3"; reports sent before
     * that carry "0".
     */
    private var urlStatus: String = "0"
    /**
     * Only the value "out_screen" matters here: it sends WeChat launches through the timed
     * handleWeChat path.
     */
    private var business = ""

    private var progressBar: ProgressBar? = null
    private var statusImage: ImageView? = null
    private var statusText: TextView? = null
    private var copyButton: LinearLayout? = null
    private var websiteButton: LinearLayout? = null
    private var wechatButton: LinearLayout? = null
    private var alipayButton: LinearLayout? = null

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun applyCardBackground() {
        super.applyCardBackground()
        // The layout is built here on each call, so every view reference below points into this
        // new hierarchy.
        val view = LayoutInflater.from(context).inflate(R.layout.view_scan_userchoose, null)
        val content = view.findViewById<TextView>(R.id.scan_userchoose_text)
        content.text = result?.decodedCode
        // When the text is a PC-suite link, the buttons and the detection row are hidden and the
        // code is replaced by a not-supported tip, centered in a 204 dp tall box.
        if (isPcSuite(result?.decodedCode)) {
            view.findViewById<LinearLayout>(R.id.ll_bottom_button).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_scan_userchoose_detection).visibility = View.GONE
            content.text = context.getString(R.string.cm_pc_suite_not_support_tips)
            //不可用文字居中
            val pcScanLayoutParams = content.layoutParams as LinearLayout.LayoutParams
            pcScanLayoutParams.height = DensityUtils.dpToPx(204F)
            content.gravity = Gravity.CENTER
        }
        // The text scrolls inside the card, so the listener asks the parent not to intercept
        // touches during the gesture and releases it on ACTION_UP; returning false lets the
        // movement method still handle the event.
        content.movementMethod = ScrollingMovementMethod.getInstance()
        content.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                requestDisallowInterceptTouchEvent(false)
            } else {
                requestDisallowInterceptTouchEvent(true)
            }
            false
        }
        // These are stored before queryUrlLevel starts, so updateStatusView can find them whenever
        // the query result arrives.
        progressBar = view.findViewById(R.id.scan_userchoose_detection_progress);
        statusImage = view.findViewById(R.id.scan_userchoose_detection_image);
        statusText = view.findViewById(R.id.scan_userchoose_detection_text);
        addCardView(view, false)
        // The save runs on Default inside a main-thread launch, so the bitmap write never blocks
        // the UI.
        launch {
            job = async(Dispatchers.Default) {
                ImageTools.savePhoto(result?.bitmap, true, DisplayUtils.getWeChatImageFileName())
            }
        }
        // The query runs at the same time as the button setup below, and its result may arrive at
        // any point after this call.
        queryUrlLevel(result?.decodedCode)
        copyButton = view.findViewById(R.id.button_copy)
        copyButton?.setOnClickListener(this)
        websiteButton = view.findViewById(R.id.button_website)
        websiteButton?.setOnClickListener(this)
        wechatButton = view.findViewById(R.id.button_wechat)
        wechatButton?.setOnClickListener(this)
        // Hiding the button when WeChat is not installed leaves its click listener in place, so
        // only visibility stops a tap.
        if (!InteractionUtils.isAppInstalled(context, "com.tencent.mm", -1)) {
            wechatButton?.visibility = GONE
        }
        alipayButton = view.findViewById(R.id.button_alipay)
        if (!InteractionUtils.isAppInstalled(context, "com.eg.android.AlipayGphone", -1)) {
            alipayButton?.visibility = GONE
        }
        alipayButton?.setOnClickListener(this)
    }

    override fun onBindTail() {
        super.onBindTail()
        // The card's title head is hidden after binding so that only the inflated content shows.
        mCardTitleHead?.visibility = View.GONE
    }

    override fun onBindStart() {
    }

    override fun onClick(v: View) {
        // Buttons are matched by identity against the references stored in applyCardBackground.
        if (v === copyButton) {
            SystemUiUtils.copyToClipboard(context, result?.decodedCode)
            reportClick("scanuserchoose_copy", "0", "", "", "", "", urlStatus)
        } else if (v === websiteButton) {
            if (!busy) {
                busy = true
                // Malicious and unknown levels show a warning dialog and report urlStat "2" or
                // "3". Safe opens directly and reports "1". Any other provider value, for example
                // 3, reaches the last branch, which opens directly and reports the stored
                // urlStatus, which would be "3".
                if (securityLevel == levelMalicious || securityLevel == levelUnknown) {
                    val content: String?
                    val positive: String?
                    val popupType: String
                    val urlStat: String
                    if (securityLevel == levelMalicious) {
                        content = ResourceUtils.getString(R.string.cm_malicious_url)
                        positive = ResourceUtils.getString(R.string.cm_continued_may_property_damage)
                        popupType = "unfase_website"
                        urlStat = "2"
                    } else {
                        content = ResourceUtils.getString(R.string.cm_website_unable_identify_security)
                        positive = ResourceUtils.getString(R.string.cm_make_sure_website_is_secure)
                        popupType = "unknown_website"
                        urlStat = "3"
                    }
                    // The first listener only reports a cancel; the second opens the browser and
                    // then reports a visit, both with the popup type chosen above.
                    DialogFactory.createDialog(positive, content, viewContext,
                        ResourceUtils.getString(R.string.vision_cancel),
                        ResourceUtils.getString(R.string.cm_continue_visit), { _, _ ->
                            val str = result?.decodedCode ?: ""
                            reportClick("cancel", "1", "app", "com.vivo.browser", str, popupType, urlStat)
                        }, { _, _ ->
                            openInBrowser()
                            val str = result?.decodedCode ?: ""
                            reportClick("visit", "1", "app", "com.vivo.browser", str, popupType, urlStat)
                        })
                } else if (securityLevel == levelSafe) {
                    openInBrowser()
                    val str = result?.decodedCode ?: ""
                    reportClick("visit", "1", "app", "com.vivo.browser", str, "", "1")
                } else {
                    openInBrowser()
                    val str = result?.decodedCode ?: ""
                    reportClick("scanuserchoose_browser", "1", "app", "com.vivo.browser", str, "", urlStatus)
                }
                busy = false
            }
        } else if (v === wechatButton) {
            if (!busy) {
                busy = true
                openWeChat()
                busy = false
            }
        } else if (v === alipayButton) {
            if (!busy) {
                busy = true
                openAlipay()
                busy = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cancels the shared MainScope, stopping both a running URL query and the photo save.
        coroutineContext.cancel()
    }

    /**
     * Returns true only when the base class accepts the entry and it is a ScanUserChooseEntry; for
     * any other type, result and entry keep their earlier values.
     */
    override fun setCardEntry(cardEntry: Any): Boolean {
        if (!super.setCardEntry(cardEntry)) {
            return false
        }
        val data = LauncherDataSource.instance.getData()
        // Read on every call, so the latest launcher data decides the WeChat launch path.
        business = data?.business ?: ""
        if (mBaseEntry is ScanUserChooseEntry) {
            val chooseEntry = mBaseEntry as ScanUserChooseEntry
            entry = chooseEntry
            result = chooseEntry.getResult()
            return true
        }
        return false
    }

    /**
     * Opens the scan's intent on the main thread inside a 2500 ms timeout and shows the error
     * toast if the timeout fires; a null intent does nothing.
     */
    private fun handleWeChat(result: ScanResult2?, business: String): Unit {
        launch {
            try {
                withTimeout(2500) {
                    result?.intent?.let { InteractionUtils.openApp(viewContext, it) }
                }
            } catch (e: TimeoutCancellationException) {
                showErrorToast()
            }
        }
    }

    /**
     * Returns true when the URI has at least four query parameters and s, f, t and u are all
     * present. For "?s=a&f=b&t=c&u=d" that gives true, but for "?s=a&f=b&t=c&x=d" u is null, so it
     * gives false. Any exception, such as from a URI that has no query support, is logged and
     * gives false.
     */
    private fun isPcSuite(url: String?): Boolean {
        try {
            val uri = Uri.parse(url)
            if (uri.getQueryParameterNames().size >= 4) {
                val serverName = uri.getQueryParameter("s")
                val fid = uri.getQueryParameter("f")
                val token = uri.getQueryParameter("t")
                val port = uri.getQueryParameter("u")
                if (serverName != null && fid != null && token != null && port != null) {
                    return true
                }
            }
        } catch (e: Exception) {
            VTouchLog.debug(TAG, "isPCSuite error: e :" + e.message)
        }
        return false
    }

    //打开支付宝
    private fun openAlipay() {
        // Builds an Alipay scheme link that carries the URL-encoded code as the qrcode parameter
        // and sends it with the package set, so only Alipay handles it. The click is reported
        // right after the launch call.
        val decodedCode = result?.decodedCode
        val intent = Intent("android.intent.action.VIEW")
        val parse = Uri.parse("alipays://platformapi/startapp?appId=10000007&actionType=route&qrcode=" + URLEncoder.encode(decodedCode))
        VTouchLog.info(TAG, "url = $parse")
        intent.setPackage("com.eg.android.AlipayGphone")
        intent.setData(parse)
        intent.putExtra("directly", true)
        InteractionUtils.openApp(viewContext, intent)
        reportClick("scanuserchoose_zfb", "1", "app",
            "com.eg.android.AlipayGphone", decodedCode ?: "", "", urlStatus)
    }

    private fun showErrorToast() {
        val string = context.getString(R.string.normal_error_toast)
        ToastUtils.showToast(string, Toast.LENGTH_SHORT)
    }

    /**
     * A null code is opened as an empty string, and any exception from the launch is only logged.
     */
    private fun openInBrowser() {
        try {
            val url = result?.decodedCode
            InteractionUtils.openWebPage(context, url ?: "")
        } catch (e: Exception) {
            VTouchLog.verbose(TAG, "openWithBrowser failed ${e.message}")
        }
    }

    /**
     * A null intent does nothing and reports nothing. An intent that cannot be resolved shows the
     * error toast. Otherwise the app is launched and the click is reported straight away, even on
     * the timed path, whose outcome comes later.
     */
    private fun openWeChat(): Unit {
        val intent: Intent? = result?.intent
        intent?.let {
            if (InteractionUtils.canResolve(viewContext, it)) {
                // When business is "out_screen" the app is launched through handleWeChat with a
                // timeout. In every other case it is opened directly.
                if (business == "out_screen") {
                    handleWeChat(result, "out_screen")
                } else {
                    InteractionUtils.openApp(viewContext, it)
                }
                val str = result?.decodedCode
                reportClick("scanuserchoose_weixin", "1", "app",
                    "com.tencent.mm", str ?: "", "", urlStatus)
            } else {
                showErrorToast()
            }
        }
    }

    /**
     * Runs on IO. Every path that enters the try sets securityLevel and refreshes the view on
     * Main, and the finally block turns the level into urlStatus. An empty url returns before the
     * try, so the level becomes unknown while urlStatus stays "0".
     */
    private fun queryUrlLevel(url: String?) {
        launch(Dispatchers.IO) {
            var stringUrl: String? = "3"
            if (TextUtils.isEmpty(url)) {
                securityLevel = levelUnknown
                withContext(Dispatchers.Main, { updateStatusView() })
                return@launch
            }
            var cursor: Cursor? = null
            val cr = viewContext.contentResolver
            try {
                // The provider is queried only when the security app is installed; otherwise the
                // level is unknown.
                if (InteractionUtils.isAppInstalled(context, "com.iqoo.secure", -1)) {
                    // The 1000 ms limit covers the query and the view update; when it expires, the
                    // exception goes to the first catch, which reports the timeout event and falls
                    // back to unknown.
                    withTimeout(1000) {
                        val virusUrl = Uri.parse("content://com.iqoo.secure.provider.virusurls/virus_urls_table")
                        val columns = arrayOf("virus_second")
                        // The match is an exact comparison of urlAddress with the full decoded
                        // code.
                        cursor = cr.query(virusUrl, columns, "urlAddress = ?", arrayOf(url), null)
                        // With no matching row, the level is set to unknown and the view updated.
                        if (cursor != null && cursor!!.moveToFirst()) {
                            // The column value is used directly as the level, so a row holding 1
                            // gives the warning icon and urlStatus "2".
                            securityLevel = cursor?.getInt(cursor?.getColumnIndex("virus_second") ?: 0) ?: levelUnknown
                            VTouchLog.debug(TAG, "safelevel = $securityLevel")
                            withContext(Dispatchers.Main, { updateStatusView() })
                        } else {
                            securityLevel = levelUnknown
                            withContext(Dispatchers.Main, { updateStatusView() })
                        }
                    }
                } else {
                    securityLevel = levelUnknown
                    withContext(Dispatchers.Main, { updateStatusView() })
                }
            } catch (e: TimeoutCancellationException) {
                VTouchLog.error(TAG, "queryCursor timeout ${e.message}")
                EventReporter.report("10030_31", "10030_31_1", 4, 0)
                securityLevel = levelUnknown
                withContext(Dispatchers.Main, { updateStatusView() })
            } catch (e: Exception) {
                VTouchLog.error(TAG, "queryCursor error ${e.message}")
                EventReporter.report("10030_31", "10030_31_2", 4, 0, e.message)
                securityLevel = levelUnknown
                withContext(Dispatchers.Main, { updateStatusView() })
            } finally {
                // The cursor is closed on every path after the try, including timeout and error.
                cursor?.close()
                // Reported URL state: "2" malicious, "1" safe, "3" otherwise
                stringUrl = when (securityLevel) {
                    levelMalicious -> "2"
                    levelSafe -> "1"
                    else -> "3"
                }
                urlStatus = stringUrl!!
            }
        }
    }

    /**
     * Touches views, so it is always called through withContext(Dispatchers.Main). It replaces the
     * progress spinner with the status icon, and any level outside the three known ones looks the
     * same as unknown.
     */
    private fun updateStatusView() {
        progressBar?.visibility = View.GONE
        statusImage?.visibility = View.VISIBLE
        when (securityLevel) {
            levelSafe -> {
                statusText?.text = ResourceUtils.getString(R.string.cm_website_no_risk_detected)
                statusImage?.background = ResourceUtils.getDrawable(R.drawable.ic_detection_safe)
            }
            levelMalicious -> {
                statusText?.text = ResourceUtils.getString(R.string.cm_malicious_url_careful_operation)
                statusImage?.background = ResourceUtils.getDrawable(R.drawable.ic_detection_warn)
            }
            levelUnknown -> {
                statusText?.text = ResourceUtils.getString(R.string.cm_website_unable_identify_security)
                statusImage?.background = ResourceUtils.getDrawable(R.drawable.ic_detection_unknown)
            }
            else -> {
                statusText?.text = ResourceUtils.getString(R.string.cm_website_unable_identify_security)
                statusImage?.background = ResourceUtils.getDrawable(R.drawable.ic_detection_unknown)
            }
        }
    }

    /**
     * Fills the buried point fetched by its fixed id with fixed code and card types, the given
     * button data, the current page type and the source app package. It marks the point as pending
     * before asking it to report.
     */
    private fun reportClick(btn: String, jumpValue: String, pullTarget: String,
                            pullPackage: String, url: String, pupupType: String, urlStat: String) {
        val point = BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as EventScanResultPageOrClick
        point.putValue("code_type", "8019")
        point.putValue("card_type", "8019")
        point.putValue("popup_type", pupupType)
        point.putValue("btn", btn)
        point.putValue("is_jump", jumpValue)
        point.putValue("pull_target", pullTarget)
        point.putValue("tar_pkg", pullPackage)
        point.putValue("url", url)
        point.putValue("type", PageTypeHolder.getType())
        point.putValue("app_name", LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
        point.putValue("url_stat", urlStat)
        point.setPending(true)
        point.reportIfPending()
    }
}
