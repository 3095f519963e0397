/*
 * Turns one scan result into one action: onCallback copies the result's request id, subtype and
 * source into fields and analytics params, dispatches on result.code to a handler, then reports
 * the outcome. Handlers read the copied fields (resultCode, resultType, requestId) as well as
 * their argument, so they only behave correctly after that copy in onCallback. A handler either
 * shows a result-page card through showEntry, opens another app or a settings screen, or builds
 * one of three dialogs. Dialogs are kept in fields so release can dismiss any still showing, and
 * subclasses learn of dialog closes through onDialogState.
 */
package scan.handler

import agreement.DialogFactory
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.vivo.base.common.utils.EventReporter
import com.vivo.base.common.utils.InteractionUtils
import com.vivo.base.common.utils.PreferenceUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.ToastUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.iot.sdk.IotScanManager
import com.vivo.iot.sdk.db.DeviceInfo
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.NoDataEntry
import com.vivo.resultpage.beans.cardbean.ScanUserChooseEntry
import com.vivo.resultpage.beans.cardbean.TextEntry
import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import com.vivo.resultpage.datamanager.ResultDataManager
import com.vivo.scan.sdk.entry.ContactCodeEntry
import com.vivo.scan.sdk.entry.DeliveryEntry
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint
import com.vivo.vtouch.buriedpoint.data.EventDeliverySearchCardClick
import com.vivo.vtouch.buriedpoint.data.EventExposureCard
import com.vivo.vtouch.buriedpoint.data.EventPopUpClickUtils
import com.vivo.vtouch.buriedpoint.data.EventPopupClick
import com.vivo.vtouch.buriedpoint.data.EventPopupShow
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import com.vivo.vtouch.buriedpoint.data.EventScanCodeServerResultUtils
import com.vivo.vtouch.buriedpoint.data.ExposureTimeUtils
import com.vivo.vtouch.buriedpoint.data.PageTypeHolder
import com.vivo.vtouch.common.datamanager.LauncherDataSource
import wifi.WifiUtils
import launcher.ResultLauncher
import org.json.JSONObject
import scan.ScanListener
import scan.ScanResult2

/**
 * 扫码回调处理
 */
abstract class ScanResultHandler(open val context: Context): ScanListener {
  /**
   * Stamped onto every analytics event of this handler; it is set from each non-null callback
   * result or from the first element of onCodeResult's list, and stays empty until one arrives.
   */
  var requestId: String = ""
    private set
  private var resultText: String = ""
  /**
   * Scan source copied from result.from; handleOtherAppHandle compares it with 2 to decide whether
   * one particular package may be opened.
   */
  private var resultType: Int = 1
  /**
   * Target package of the last handled result; handlers overwrite it, and handleOtherAppHandle
   * reads it back right after setting it from the intent.
   */
  private var packageName: String = ""
  /**
   * Result subtype copied from result.type; it picks the card in handleResultEntry, the tip in
   * handleInstall and the express flag in handleRawText, while 8000 is only the start value.
   */
  private var resultCode: Int = 8000

  /**
   * Kept only so release can dismiss them; each show method stores the dialog it just built.
   */
  private var appUpdateDialog: AlertDialog? = null
  private var installDialog: AlertDialog? = null
  private var timeDialog: AlertDialog? = null

  // -------------------- onCallback dispatch --------------------

  override fun onCallback(result: ScanResult2?) {
    VTouchLog.info(TAG, "onCallback.bundle = $result")
    EventScanCodeServerResultUtils.startShowCard()

    // A null result skips both this copy and the dispatch, so the fields keep values from the
    // previous callback.
    if (result != null) {
      resultText = result.decodedCode
      requestId = result.requestId
      resultCode = result.type
      resultType = result.from
      // The same request id goes into each event builder so later exposure, button and popup
      // events carry it.
      EventExposureCard.putParam("request_id", requestId)
      (BuriedPointFactory.getInstance()?.getPoint("074|004|02|027") as EventDeliverySearchCardClick)
        .putValue("request_id", requestId)
      EventResultPageButtonClickUtils.reportParam("request_id", requestId)
      EventPopUpClickUtils.putParam("request_id", requestId)
      ExposureTimeUtils.putParam("request_id", requestId)
    }

    // Codes not listed fall through with no action and are also ignored by uploadBuriedPoint. For
    // example, 402 shows the raw text card and reports one event, while 404 shows only a toast and
    // no card.
    val code = result?.code
    if (code != null) when (code) {
      100 -> handleResultEntry(result!!)
      203 -> handlePackageName(result!!)
      200 -> handleOtherAppHandle(result!!)
      201 -> handleUpdate(result!!)
      202 -> handleInstall(result!!)
      204 -> showUserChoose(result!!)
      401 -> showNoData()
      402 -> {
        handleRawText(result!!)
        EventReporter.report("10030_28", "10030_28_3", 2, 1)
      }
      403 -> handleRawText(result!!)
      404 -> {
        ToastUtils.showToast(ResourceUtils.getString(R.string.can_not_recognized_photo))
        EventReporter.report("10030_28", "10030_28_2", 2, 1)
      }
      405 -> showTimeDialog(result!!)
      406 -> {
        handleRawText(result!!)
        EventReporter.report("10030_28", "10030_28_1", 2, 1)
      }
    }

    // Runs for every callback; with a null result uploadBuriedPoint only logs an error.
    uploadBuriedPoint(code, result)
  }

  override fun onCodeResult(list: List<ScanResult2>?) {
    VTouchLog.info(TAG, "onCodeResult: $list")
    if (list != null) {
      // Only the first element's request id is kept; the rest of the list is not read here.
      requestId = list[0].requestId
    }
  }

  override fun onProgress(progress: Float) {}

  // -------------------- handlers --------------------

  open fun showNoData() {
    showEntry(NoDataEntry(JSONObject(), 7999))
  }

  open fun handleOtherAppHandle(result: ScanResult2) {
    // Dispatch by subtype: 8003 hands result.data, which must be a DeviceInfo, to IotScanManager;
    // 8014 and 8022 just open result.intent; any other subtype opens it unless the guard below
    // blocks it.
    when (result.type) {
      8003 -> {
        packageName = "com.vivo.vhome"
        IotScanManager.getInstance()
          .startConfigIotDevice(context, result.data as DeviceInfo)
      }
      8014, 8022 -> launchIntent(result)
      else -> {
        val intent = result.intent
        if (intent != null) {
          // An intent without a package stores an empty string, which passes the guard.
          packageName = intent.`package` ?: ""
        }
        // WeChat codes from scan source 2 are only opened when the preference allows it
        if ("com.tencent.mm" != packageName ||
          resultType != 2 ||
          PreferenceUtils.getBoolean(context, "cs_scan_wechat_no_display_2", false)
        ) {
          if (intent != null) InteractionUtils.openApp(context, intent)
        }
      }
    }
  }

  open fun handlePackageName(result: ScanResult2) {
    // Only records the package; no card or dialog is shown.
    packageName = result.packageName
  }

  open fun handleRawText(result: ScanResult2) {
    val text = result.decodedCode
    val type = result.rawType
    val entry = TextEntry(JSONObject(), 8013)
    // For subtype 8018 the text card is marked to show the express option; other subtypes keep the
    // entry's default.
    if (resultCode == 8018) entry.showExpress = true
    entry.text = text
    entry.type = type
    showEntry(entry)
  }

  open fun showUserChoose(result: ScanResult2) {
    val entry = ScanUserChooseEntry(JSONObject(), 8019)
    entry.setResult(result)
    showEntry(entry)
  }

  open fun handleResultEntry(result: ScanResult2) {
    // Results of this kind stay inside this app, so its own package is recorded.
    packageName = context.packageName
    when (resultCode) {
      8001 -> {
        val source = result.entry as com.vivo.scan.sdk.entry.WifiEntry
        val entry = com.vivo.resultpage.beans.cardbean.WifiEntry(JSONObject(), 8001)
        entry.parse(source)
        val wifiOn = WifiUtils.isWifiEnabled()
        // With Wi-Fi off only a toast is shown; neither the settings screen nor the card opens.
        if (!wifiOn) {
          ToastUtils.showToast(R.string.rp_can_not_change_wlan)
          return
        }
        // When the launch source id is "settings_wifi" the network goes straight to system Wi-Fi
        // settings instead of a card; isSettingsAction applies the same test when reporting
        // subtype 8001.
        if (com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourceId == "settings_wifi") {
          openWifiSettings(entry)
        } else {
          showEntry(entry)
        }
      }
      8002 -> {
        val source = result.entry as DeliveryEntry
        val entry = com.vivo.resultpage.beans.cardbean.DeliveryEntry(JSONObject(), 8002)
        entry.dataParse(source)
        showEntry(entry)
      }
      // Contact code: the contact info is serialized to JSON and sent to an activity with a custom
      // action; if nothing resolves that intent, the raw text card is shown instead.
      8016 -> {
        val source = result.entry as ContactCodeEntry
        val intent = Intent()
        intent.action = "vivo.contacts.receive_result"
        val json = toJson(source.contactInfo)
        VTouchLog.info(TAG, "jsonKey: $json")
        intent.putExtra("json_key", json)
        // SINGLE_TOP with CLEAR_TOP brings an existing instance of the target activity to the
        // front with this intent instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (SystemUiUtils.canResolveIntent(context, intent)) {
          context.startActivity(intent)
          // This cast requires context to be an Activity when this branch runs.
          SystemUiUtils.playTaskOpenAnimation(context as Activity)
        } else {
          handleRawText(result)
        }
      }
    }
  }

  /**
   * Builds a fixed message from resources; the ok button opens system date settings, and cancel or
   * dismissal reports false to onDialogState.
   */
  open fun showTimeDialog(result: ScanResult2) {
    val message = context.getString(R.string.update_time_message)
    val title = context.getString(R.string.update_time_title)
    val cancelText = context.getString(R.string.ignore)
    val okText = context.getString(R.string.update_now)

    val cancelClick = DialogInterface.OnClickListener { dialog, _ ->
      dialog.cancel()
      onDialogState(false)
    }
    val okClick = DialogInterface.OnClickListener { _, _ ->
      val intent = Intent(Settings.ACTION_DATE_SETTINGS)
      InteractionUtils.openApp(context, intent)
    }

    val dismissDialog = DialogInterface.OnDismissListener {
      onDialogState(false)
    }

    timeDialog = DialogFactory.createDialog(
      message, title, context,
      cancelText,
      okText,
      cancelClick,
      okClick,
      dismissDialog
    )
  }

  /**
   * Base does nothing; it is called with false from each dialog's cancel button and dismiss
   * listener.
   */
  open fun onDialogState(state: Boolean) {}

  open fun launchIntent(result: ScanResult2) {
    val intent = result.intent
    if (intent != null) InteractionUtils.openApp(context, intent)
  }

  /**
   * Decides whether a result counts as a jump out of the page, reported as "1". Codes 201, 202,
   * 204, 403 and subtype 8013 never count, nor do 8000 and 8002; 8001 counts only from the Wi-Fi
   * settings source; any other subtype counts. Example: code 100 with subtype 8016 gives true, so
   * resolveOpenType then classifies the target.
   */
  private fun isSettingsAction(channel: Int, code: Int): Boolean {
    if (code == 201 || code == 202 || code == 204 || code == 403 || channel == 8013) return false
    return when (channel) {
      8000, 8002 -> false
      8001 -> {
        com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourceId == "settings_wifi"
      }
      else -> true
    }
  }

  /**
   * Subtypes 8005, 8007 and 8008 get a confirm dialog naming the code kind; every other subtype
   * goes straight to the app store page of the package.
   */
  open fun handleInstall(result: ScanResult2) {
    val targetPackage = result.packageName
    packageName = targetPackage
    var needTip = false
    var name = ""
    when (resultCode) {
      8005 -> {
        name = context.getString(R.string.cs_code_type_ofo)
        needTip = true
      }
      8007 -> {
        name = context.getString(R.string.cs_code_type_fc)
        needTip = true
      }
      8008 -> {
        name = context.getString(R.string.cs_code_type_polymer)
        needTip = true
      }
    }

    if (needTip) {
      val msg = context.getString(R.string.install_app_message_alipay, name)
      val title = context.getString(R.string.vision_prompt)
      val cancelText = context.getString(R.string.ignore)
      val okText = context.getString(R.string.continue_now)

      // Both buttons record the same deferred event, differing only in the btn value.
      // targetPackage and result are captured when the dialog is built, but requestId is read from
      // the field at click time.
      val cancelClick = DialogInterface.OnClickListener { dialog, _ ->
        dialog.cancel()
        onDialogState(false)
        // The safe cast gives null when the point is missing or of another type, and then every
        // putValue and the trace call are skipped.
        val point = BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as? DeferredEventPoint
        point?.putValue("code_type", result.type.toString())
        point?.putValue("rec_type", "out")
        point?.putValue("popup_type", "install")
        point?.putValue("btn", "cancel")
        point?.putValue("is_jump", "1")
        point?.putValue("pull_target", "app")
        point?.putValue("tar_pkg", targetPackage)
        point?.putValue("request_id", requestId)
        point?.putValue("type", PageTypeHolder.getType().toString())
        point?.putValue("app_name", com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
        point?.onTraceDelayEvent()
      }
      val okClick = DialogInterface.OnClickListener { _, _ ->
        InteractionUtils.gotoAppStore(context, targetPackage)
        val point = BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as? DeferredEventPoint
        point?.putValue("code_type", result.type.toString())
        point?.putValue("rec_type", "out")
        point?.putValue("popup_type", "install")
        point?.putValue("btn", "continue")
        point?.putValue("is_jump", "1")
        point?.putValue("pull_target", "app")
        point?.putValue("tar_pkg", targetPackage)
        point?.putValue("request_id", requestId)
        point?.putValue("type", PageTypeHolder.getType().toString())
        point?.putValue("app_name", com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
        point?.onTraceDelayEvent()
      }

      val dismissDialog = DialogInterface.OnDismissListener {
        onDialogState(false)
      }

      installDialog = DialogFactory.createDialog(
        msg, title, context,
        cancelText,
        okText,
        cancelClick,
        okClick,
        dismissDialog
      )
    } else {
      InteractionUtils.gotoAppStore(context, targetPackage)
    }
  }

  open fun handleUpdate(result: ScanResult2) {
    var message: String
    val targetPackage = result.packageName
    packageName = targetPackage
    // Two specific packages get their own message; any other package gets a generic template
    // filled with its application label through format.
    message = if (targetPackage == "com.eg.android.AlipayGphone") {
      context.getString(R.string.update_app_message_alipay)
    } else if (targetPackage == "com.mobike.mobikeapp") {
      context.getString(R.string.update_app_message_mobike)
    } else {
      context.getString(R.string.update_app_message_app_name).format(
        SystemUiUtils.getApplicationLabel(context, targetPackage)
      )
    }
    val title = context.getString(R.string.vision_prompt)
    val cancelText = context.getString(R.string.ignore)
    val okText = context.getString(R.string.update_now)

    val cancelClick = DialogInterface.OnClickListener { dialog, _ ->
      dialog.cancel()
      onDialogState(false)
      // Cancel reports the click through three separate event paths, each with the launch source
      // package or an empty string.
      EventPopUpClickUtils.reportPopUpClick("-1", "app", "gn", "cancel", true, "app", "com.bbk.appstore")

      val pkg = com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourcePackageName ?: ""
      EventPopupClick.reportPopupClick("app_upg", "", "ignore", pkg)

      val point = BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as? DeferredEventPoint
      point?.putValue("code_type", result.type.toString())
      point?.putValue("rec_type", "out")
      point?.putValue("popup_type", "app_upg")
      point?.putValue("btn", "ignore")
      point?.putValue("is_jump", "1")
      point?.putValue("pull_target", "app")
      point?.putValue("tar_pkg", targetPackage)
      point?.putValue("request_id", requestId)
      point?.putValue("type", PageTypeHolder.getType().toString())
      point?.putValue("app_name", com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
      point?.onTraceDelayEvent()
    }
    val okClick = DialogInterface.OnClickListener { _, _ ->
      InteractionUtils.gotoAppStore(context, targetPackage)
      EventPopUpClickUtils.reportPopUpClick("-1", "app", "gn", "update", true, "app", "com.bbk.appstore")

      val pkg = com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourcePackageName ?: ""
      EventPopupClick.reportPopupClick("app_upg", "", "update", pkg)

      val point = BuriedPointFactory.getInstance()?.getPoint("082|002|01|027") as? DeferredEventPoint
      point?.putValue("code_type", result.type.toString())
      point?.putValue("rec_type", "out")
      point?.putValue("popup_type", "app_upg")
      point?.putValue("btn", "update")
      point?.putValue("is_jump", "1")
      point?.putValue("pull_target", "app")
      point?.putValue("tar_pkg", targetPackage)
      point?.putValue("request_id", requestId)
      point?.putValue("type", PageTypeHolder.getType().toString())
      point?.putValue("app_name", com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourcePackageName ?: "")
      point?.onTraceDelayEvent()
    }

    val dismissDialog = DialogInterface.OnDismissListener {
      onDialogState(false)
    }

    // Stored so release can dismiss it; the popup-show event below is reported after the dialog is
    // built.
    appUpdateDialog = DialogFactory.createDialog(
      message, title, context,
      cancelText,
      okText,
      cancelClick,
      okClick,
      dismissDialog
    )

    val pkg = com.vivo.vtouch.common.datamanager.LauncherDataSource.instance.getData()?.sourcePackageName ?: ""
    EventPopupShow.reportPopupShow("app_upg", pkg)
  }

  /**
   * Dismisses each of the three dialogs that is currently showing; null or hidden ones are
   * skipped, so repeated calls do nothing more.
   */
  fun release() {
    dismissDialog(appUpdateDialog)
    dismissDialog(installDialog)
    dismissDialog(timeDialog)
  }

  // -------------------- internal --------------------

  private fun uploadBuriedPoint(integer: Int?, result: ScanResult2?) {
    // Groups codes into reported categories: codes handled by the dispatch as a result report "2"
    // with full detail, 404 reports "3", and 401, 402, 405 and 406 report "4" with only the
    // request id. Any other code, including null, reports nothing.
    if (result == null) {
      VTouchLog.error(TAG, "upLoadBuriedPoint: result is null")
      return
    }
    when (integer) {
      100, 203, 200, 201, 202, 403, 204 -> {
        // integer is non-null here because it matched one of the listed codes.
        val listener = isSettingsAction(result.type, integer!!)
        EventScanCodeServerResultUtils.reportScanResult(
          requestId,
          "2",
          integer.toString(),
          result.type.toString(),
          result.decodedCode.toString(),
          EventScanCodeServerResultUtils.buildTabJson(result.type),
          if (listener) "1" else "0",
          resolveOpenType(result.packageName, result.intent, listener),
          result.packageName,
          result.intent?.dataString ?: ""
        )
      }
      404 -> EventScanCodeServerResultUtils.reportScanResult(
        requestId, "3", integer.toString()
      )
      406, 405, 402, 401 -> EventScanCodeServerResultUtils.reportScanResult(
        requestId, "4", integer.toString()
      )
    }
  }

  /**
   * Passes the entry's raw text as the "ap_info" extra; a null entry puts a null extra.
   */
  private fun openWifiSettings(entry: com.vivo.resultpage.beans.cardbean.WifiEntry?) {
    val intent = Intent()
    intent.action = Settings.ACTION_WIFI_SETTINGS
    intent.putExtra("ap_info", entry?.rawText)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    InteractionUtils.openApp(context, intent)
  }

  private fun dismissDialog(dialog: AlertDialog?) {
    if (null != dialog && dialog.isShowing) {
      dialog.dismiss()
    }
  }

  /**
   * Gson turns a null contact info into the string "null"; only a JsonSyntaxException falls back
   * to "{}".
   */
  private fun toJson(contactInfo: ContactCodeEntry.ContactInfo?): String {
    return try {
      Gson().toJson(contactInfo)
    } catch (e: JsonSyntaxException) {
      e.printStackTrace()
      "{}"
    }
  }

  private fun resolveOpenType(packageName: String?, intent: Intent?, jump: Boolean): String {
    if (!jump) return "popup"
    if (packageName == "com.vivo.browser") return "H5"
    if (packageName == "com.vivo.hybrid" || intent?.`package` == "com.vivo.hybrid") return "quick_app"
    val dataString = intent?.data?.toString() ?: ""
    if (dataString.startsWith("hap://")) return "quick_app"
    return "app"
  }

  /**
   * Wraps the single entry in a one-item list for ResultDataManager and passes
   * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a context that
   * is not an Activity.
   */
  open fun showEntry(entry: BaseEntry) {
    val flags = ArrayList<Int?>()
    flags.add(Intent.FLAG_ACTIVITY_NEW_TASK)
    val list = ArrayList<BaseEntry?>()
    list.add(entry)
    val data = ResultDataManager(list)
    ResultLauncher.startResultPage(context, flags, data)
  }

  companion object {
    private const val TAG = "ScanHandlerCallback"
  }
}
