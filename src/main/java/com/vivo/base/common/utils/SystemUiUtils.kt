/*
 * Collects system-UI helpers: going home, keyguard checks and unlock requests, clipboard copying,
 * app labels, night mode, window cutout mode, a popup menu and task animations. openUrlByOrder is
 * the main routing path. It validates a colon-separated channel order with isOrderValid, tries
 * each channel in turn and returns a PullRequestParams for the first one it opened.
 * hasValidLaunchUrl checks the same conditions without following any order. The only shared state
 * is lastClickTime, which isRapidClick reads and writes. Items in the menu built by showPopupMenu
 * go through onPopupItemClick, which opens AboutActivity or shows an install dialog whose confirm
 * button runs onDialogConfirmClick.
 */
package com.vivo.base.common.utils

import agreement.DialogFactory
import android.app.Activity
import android.app.KeyguardManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.Toast
import app.popup.PopupListAdapter
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.R
import com.vivo.base.common.ui.AboutActivity
import com.vivo.vtouch.buriedpoint.data.PullRequestParams
import com.vivo.vtouch.common.datamanager.LauncherDataSource
import java.util.Locale
import java.util.UUID

object SystemUiUtils {

    private val TAG = SystemUiUtils::class.java.simpleName
    // 最近一次的点击时间
    private var lastClickTime: Long = 0

    /**
     * 关闭系统面板
     *
     * @param context 上下文
     */
    @Suppress("unused")
    @JvmStatic
    fun goHome(context: Context) {
        // Brings the home screen forward first, then broadcasts ACTION_CLOSE_SYSTEM_DIALOGS with
        // reason "homekey" so open system panels are told to close too.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        context.startActivity(intent)
        val closeDialogsIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        closeDialogsIntent.putExtra("reason", "homekey")
        context.sendBroadcast(closeDialogsIntent)
    }

    /**
     * 判断是否快速重复点击
     */
    @JvmStatic
    fun isRapidClick(): Boolean {
        // A click within 800 ms of the last accepted click counts as rapid and does not move
        // lastClickTime forward. Example: starting from 0, a call at 1000 returns false and stores
        // 1000, a call at 1500 returns true, and a call at 1900 returns false. abs also treats a
        // clock that moved backwards by less than 800 ms as rapid.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 800) {
            return true
        }
        lastClickTime = System.currentTimeMillis()
        return false
    }

    /**
     * 是否锁屏
     */
    @JvmStatic
    fun isKeyguardLocked(context: Context?): Boolean {
        // Without a context, the screen is reported as unlocked.
        if (context == null) {
            return false
        }
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }

    /**
     * 按order指定的顺序依次尝试打开快应用、app或h5页面
     *
     * @param h5url    h5页面的URL
     * @param appUrl   外部app的openUrl
     * @param fastAppUrl 快应用的url
     */
    @JvmStatic
    fun openUrlByOrder(
        h5url: String, appUrl: String,
        packageName: String, minVersion: Int,
        fastAppUrl: String, order: String,
        context: Context, checkInstalled: Boolean = true
    ): PullRequestParams {
        var mOrder = order
        // An empty order, or one naming an unknown channel, falls back to fast app first, then
        // app, then h5.
        if (TextUtils.isEmpty(order) || !isOrderValid(order)) {
            mOrder = "fast:app:h5"
            VTouchLog.error(TAG, "openUrlByOrder: order empty, use default order: $mOrder")
        }
        VTouchLog.info(TAG, "openUrlByOrder.order = $mOrder")
        // Trailing empty pieces are dropped, so "app:h5:" behaves like "app:h5".
        val orders = mOrder.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Returns on the first channel that opens; a channel whose URL is empty or whose target is
        // not installed is skipped. With order "app:h5" and the app missing, the h5 page opens and
        // "h5" is returned.
        for (channelName in orders) {
            when (channelName) {
                "h5" -> {
                    if (!TextUtils.isEmpty(h5url)) {
                        val data = LauncherDataSource.instance.getData()
                        val sourceId = data?.sourceId ?: ""
                        // When the launcher data's sourceId identifies the mini browser, the page
                        // is opened in that browser's package; otherwise in the default handler.
                        if (BrowserFamilyUtils.isMiniBrowser(sourceId)) {
                            InteractionUtils.openWebPageInPackage(
                                context,
                                h5url,
                                "com.vivo.minibrowser"
                            )
                        } else {
                            InteractionUtils.openWebPage(context, h5url)
                        }
                        return PullRequestParams("h5", h5url)
                    }
                }
                "app" -> if (!TextUtils.isEmpty(appUrl)) {
                    // With checkInstalled false, the installation and minVersion check is skipped
                    // and the URI is opened directly.
                    val isAppInstalled = !checkInstalled || InteractionUtils.isAppInstalled(
                        CommonApplication.instance.application, packageName, minVersion
                    )
                    if (isAppInstalled) {
                        InteractionUtils.openUri(context, appUrl)
                        return PullRequestParams("app", appUrl, packageName)
                    }
                }
                "fast" -> if (!TextUtils.isEmpty(fastAppUrl) && isHybridInstalled()) {
                    InteractionUtils.openHybrid(context, fastAppUrl)
                    return PullRequestParams("quick_app", fastAppUrl, "com.vivo.hybrid")
                }
            }
        }
        // No channel could open, so every field comes back empty.
        return PullRequestParams("", "", "")
    }

    private fun isOrderValid(order: String): Boolean {
        if (TextUtils.isEmpty(order)) {
            return false
        }
        // Empty middle pieces are not dropped, so "h5::app" is invalid, and ":" splits down to
        // nothing and is also invalid.
        val orders = order.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var isValid = orders.isNotEmpty()
        for (channelName in orders) {
            // Every piece must be exactly h5, app or fast; matching is case-sensitive, and one bad
            // piece makes the whole order invalid.
            isValid = isValid && (TextUtils.equals(channelName, "h5")
                    || TextUtils.equals(channelName, "app")
                    || TextUtils.equals(channelName, "fast"))
        }
        VTouchLog.debug(TAG, "orderIsValid: $isValid")
        return isValid
    }

    /**
     * 兼容系统低版本生效暗黑模式开关
     */
    @JvmStatic
    fun setNightMode(view: View?, mode: Int) {
        try {
            // On P and earlier, the method is looked up on VivoBaseView; on later versions, on
            // View itself.
            val versionString =
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    "android.view.VivoBaseView"
                } else {
                    "android.view.View"
                }
            val clazz = Class.forName(versionString)
            val setNightModeMethod = clazz.getMethod("setNightMode", Int::class.javaPrimitiveType)
            // Any reflection failure, such as a missing class or method, is caught and leaves the
            // view unchanged.
            setNightModeMethod?.invoke(view, mode)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun applyDarkWindowFlag(activity: Activity) {
        val params = activity.window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowLayoutUtils.setCutoutMode(params, 1)
        }
        activity.window.attributes = params
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPopupItemClick(
        popupWindow: ListPopupWindow, context: Context, parent: AdapterView<*>,
        view: View, index: Int, id: Long
    ) {
        popupWindow.dismiss()
        // Index follows the menu order in showPopupMenu: 1 is About, while 0 (features) and 2
        // (settings) both show the install dialog.
        when (index) {
            1 -> {
                val intent = Intent(
                    context,
                    AboutActivity::class.java
                ).setPackage("com.vivo.base.vtouch")
                (context as? Activity)?.startActivityForResult(intent, 22)
            }
            else -> {
                // 其他菜单项弹出对话框
                DialogFactory.createInstallDialog(context, null, { dialogInterface, _ ->
                    onDialogConfirmClick(context, dialogInterface)
                }, null)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDialogConfirmClick(context: Context, dialog: DialogInterface) {
        VTouchInstallUtils.installVTouchApk(context)
        (context as? Activity)?.finish()
    }

    // 将应用名称拼接到字符串资源中
    @JvmStatic
    fun getFormattedAppLabel(apkNameId: Int, appName: String): String {
        val application = CommonApplication.instance.application
        var appLabel: String
        // An empty name gives an empty label. The favorite package uses its default name without a
        // lookup when it does not report label support.
        if (TextUtils.isEmpty(appName)) {
            appLabel = ""
            VTouchLog.debug(TAG, "spliceAppLabel:  app name is empty")
        } else if (TextUtils.equals(appName, "com.vivo.favorite") && !isFavoriteSupportGetLabel()) {
            appLabel = application.getString(R.string.vision_favorite_default_name)
        } else {
            appLabel = getApplicationLabel(application, appName)
            // When the package manager gives no label, three known packages fall back to built-in
            // names; any other package keeps an empty label. Example: "com.android.notes" when not
            // installed returns the notes default name.
            if (TextUtils.isEmpty(appLabel)) {
                if (TextUtils.equals(appName, "com.vivo.assistant")) {
                    appLabel = application.getString(R.string.vision_jovi_name)
                } else if (TextUtils.equals(appName, "com.vivo.favorite")) {
                    appLabel = application.getString(R.string.vision_favorite_default_name)
                } else if (TextUtils.equals(appName, "com.android.notes")) {
                    appLabel = application.getString(R.string.vision_notes_default_name)
                }
            }
        }
        // The resource apkNameId must hold one placeholder for the label, formatted with the
        // default locale.
        return String.format(Locale.getDefault(), application.getString(apkNameId), appLabel)
    }

    /**
     * 复制文本到剪切板
     */
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is always labelled "Label"; a toast confirms the copy afterwards.
        val clip = ClipData.newPlainText("Label", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.has_copy), Toast.LENGTH_SHORT).show()
    }

    /**
     * 获取UUID
     *
     * @return UUID
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getApplicationLabel(context: Context, packageName: String): String {
        if (TextUtils.isEmpty(packageName)) {
            return ""
        }
        val packageManager = context.packageManager
        var label = ""
        try {
            // A package that is not installed gives NameNotFoundException, which is caught, so the
            // result is "".
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            label = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        VTouchLog.debug(TAG, "getApplicationLabelByPackageName: $packageName,$label")
        return label
    }

    @Suppress("unused")
    fun getEarHeightHalf(context: Context): Int {
        // The ear height is the dimension resource only on devices with virtual keys; otherwise it
        // starts at 0.
        var earHeight = if (DisplayUtils.isSupportVirtualKey(context)) {
            context.resources.getDimensionPixelOffset(R.dimen.ear_height)
        } else {
            0
        }
        if (DisplayUtils.isHoleScreen()) {
            // A hole-punch screen overrides the value with 12 dp. The halving is integer division,
            // so if that converts to 37 px the result is 18.
            earHeight = DensityUtils.dpToPx(12f)
        }
        return earHeight / 2
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isHybridInstalled() = InteractionUtils
        .isAppInstalled(CommonApplication.instance.application, "com.vivo.hybrid", -1)

    @Suppress("MemberVisibilityCanBePrivate", "SameParameterValue")
    fun isFavoriteSupportGetLabel() = try {
        val application = CommonApplication.instance.application
        val packageManager = application.packageManager
        val info =
            packageManager.getApplicationInfo("com.vivo.favorite", PackageManager.GET_META_DATA)
        // The key is read from the package's manifest metadata, and a missing key reads as false.
        // A missing package, or metadata that is null and makes the call throw, is caught below
        // and also gives false.
        info.metaData.getBoolean("com.vivo.favorite.support.obtain.appLabel")
            .also { VTouchLog.debug(TAG, "favoriteSupportGetLabel: $it") }
    } catch (e: Exception) {
        VTouchLog.error(TAG, "Exception ${e.message}")
        false
    }

    // 判断Intent是否可用
    fun canResolveIntent(context: Context, intent: Intent?): Boolean {
        // A null intent, or one that no activity resolves, gives false.
        intent?.resolveActivity(context.packageManager) ?: return false
        return true
    }

    /**
     * Returns the raw setting text, or null when the setting has never been written.
     */
    fun isNightModeUsed(): String? = Settings.System.getString(
        CommonApplication.instance.application.contentResolver, "vivo_nightmode_used"
    )

    // 统一判断当前布局是否为rtl
    fun isRtlLayout() =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * 请求解锁
     */
    fun requestKeyguardUnlock(context: Context?) {
        if (context == null) {
            return
        }
        // Only an Activity can ask for keyguard dismissal; any other context is ignored, and
        // failures are logged.
        if (context is Activity) {
            try {
                val kgm =
                    context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                kgm.requestDismissKeyguard(context, null)
            } catch (e: Exception) {
                VTouchLog.error(TAG, "requestKeyGuardUnlock exception")
            }
        }
    }

    /**
     * 是否可返回有效的PullRequest
     *
     * @return true or false
     */
    fun hasValidLaunchUrl(
        h5url: String,
        appUrl: String,
        packageName: String,
        minVersion: Int,
        fastAppUrl: String
    ): Boolean {
        // && binds tighter than ||, so a non-empty h5url alone is enough, while appUrl also needs
        // the app at minVersion and fastAppUrl also needs the hybrid engine. Unlike
        // openUrlByOrder, installation is always checked.
        return !TextUtils.isEmpty(h5url)
                || !TextUtils.isEmpty(appUrl)
                && InteractionUtils.isAppInstalled(CommonApplication.instance.application, packageName, minVersion)
                || !TextUtils.isEmpty(fastAppUrl) && isHybridInstalled()
    }

    // 显示展开菜单
    fun showPopupMenu(context: Context, parentView: View) {
        // The style is looked up by name in the "vivo" package; if it is absent the id is 0, and
        // the popup falls back to its default style.
        val popupWindowStyleId = context.resources
            .getIdentifier("Widget.Vigour.ListPopupWindow", "style", "vivo")
        val listPopupWindow = ListPopupWindow(context, null, 0, popupWindowStyleId)
        val menuStrings = arrayListOf<String>()
        // 功能导览
        menuStrings.add(context.resources.getString(R.string.vision_features))
        // 关于
        menuStrings.add(context.resources.getString(R.string.cm_about))
        // 设置
        menuStrings.add(context.resources.getString(R.string.vision_set_up))
        // 设置menu项的适配器，绑定资源文件
        listPopupWindow.setAdapter(PopupListAdapter(context, menuStrings))
        // menu响应事件
        listPopupWindow.setOnItemClickListener { parent, view, index, id ->
            onPopupItemClick(listPopupWindow, context, parent, view, index, id)
        }
        // 148 dp wide, shifted 124 dp to the left of the anchor, or to the right in RTL, and 9 dp
        // below it.
        val popWindowWidth = 148f
        val offSetX = -124f
        listPopupWindow.width = DensityUtils.dpToPx(popWindowWidth)
        listPopupWindow.anchorView = parentView
        listPopupWindow.isModal = true
        listPopupWindow.verticalOffset = DensityUtils.dpToPx(9f)
        listPopupWindow.horizontalOffset = DensityUtils.dpToPx(offSetX) * (if (SystemUiUtils.isRtlLayout()) -1 else 1)
        // Under RTL the dropdown is aligned to START; otherwise gravity 0 keeps the default
        // alignment.
        listPopupWindow.setDropDownGravity(if (SystemUiUtils.isRtlLayout()) Gravity.START else 0)
        listPopupWindow.show()
    }

    //设置Task切换动画
    fun playTaskOpenAnimation(activityToOpen: Activity?) {
        activityToOpen?.apply {
            // The enter and exit animations are looked up by name among the platform's resources;
            // a name that is not found resolves to 0, which means no animation for that side.
            overridePendingTransition(
                resources.getIdentifier("task_open_enter", "anim", "android"),
                resources.getIdentifier("task_open_exit", "anim", "android")
            )
            VTouchLog.debug(TAG, "task animation enter")
        }
    }
}
