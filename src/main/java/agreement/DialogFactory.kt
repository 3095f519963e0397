/*
 * Builds and shows AlertDialogs for a generic prompt, an install prompt, a permission-retry prompt
 * and a permission description. Each method fills an AlertDialog.Builder and creates the dialog.
 * It shows the dialog unless the context is an Activity that is finishing, and gives the window
 * TYPE_SYSTEM_DIALOG first when the context is not an Activity. Button styling or coloring runs
 * after that show step, because AlertDialog creates its buttons only when first shown. The install
 * dialog sends its clicks and its show event through private helpers that report an event with the
 * current sourcePackageName before any caller listener runs.
 */
package agreement

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.vivo.base.common.R
import com.vivo.base.common.utils.AlertDialogButtonStyler
import com.vivo.base.common.utils.ThemeColorUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.vtouch.buriedpoint.data.EventPopupClick
import com.vivo.vtouch.buriedpoint.data.EventPopupShow
import com.vivo.vtouch.common.datamanager.LauncherDataSource

/**
 * 协议/权限提示弹窗工厂：统一弹窗样式 + 运行时权限引导。
 *
 * - createDialog()、createInstallDialog()、createPermissionDialog() 使用主题 id 51314692。
 * - createInstallDialog() 使用自定义布局 dialog_vision_install。
 * - show() 之前会根据 Activity 是否正在结束决定是否显示；非 Activity 上下文会设置窗口类型 2008 后显示。
 */
object DialogFactory {
    /**
     * Log tag used only by the debug lines in createPermissionDialog.
     */
    private const val TAG = "DialogFactory"

    /**
     * 安装弹窗：点击“安装”时的回调（先上报点击 install，再执行 listener）。
     */
    private fun onInstallClick(listener: DialogInterface.OnClickListener?, dialog: DialogInterface?, which: Int) {
        // 读取 sourcePackageName 作为上报参数，取不到时为空串
        val sourcePackageName: String = LauncherDataSource.instance.getData()?.sourcePackageName ?: ""
        // The report is sent before the caller's listener runs, so the click is recorded whatever
        // the listener does next.
        EventPopupClick.reportPopupClick("install_joviscan", "", "install", sourcePackageName)
        // With a null listener the click is only reported, and the dialog's default button
        // handling still applies.
        listener?.onClick(dialog, which)
    }

    /**
     * 安装弹窗：点击“取消”时的回调（先上报点击 cancel，再执行 listener）。
     */
    private fun onCancelClick(listener: DialogInterface.OnClickListener?, dialog: DialogInterface?, which: Int) {
        // Falls back to the same default as onInstallClick when no data is available.
        val sourcePackageName: String = LauncherDataSource.instance.getData()?.sourcePackageName ?: ""
        EventPopupClick.reportPopupClick("install_joviscan", "", "cancel", sourcePackageName)
        listener?.onClick(dialog, which)
    }

    /**
     * 安装弹窗：dialog 显示时的回调（上报曝光，携带 sourcePackageName）。
     */
    private fun onInstallDialogShow(dialog: DialogInterface?) {
        val sourcePackageName: String = LauncherDataSource.instance.getData()?.sourcePackageName ?: ""
        // Runs from the show listener set in createInstallDialog, so it reports once for every
        // show() of that dialog.
        EventPopupShow.reportPopupShow("install_joviscan", sourcePackageName)
    }

    /**
     * 权限说明弹窗（自定义标题 + 权限列表 + 确认按钮）。
     */
    fun showPermissionDialog(context: Context) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, 51314792)
        val viewTitle: View = View.inflate(context, R.layout.permission_dialog_title, null)
        viewTitle.findViewById<TextView>(R.id.title).setText(R.string.vision_agreement_and_privacy_statement_title_part_3)
        builder.setCustomTitle(viewTitle)
        // Inflated with no parent, so the builder's dialog hosts the permission list view.
        val viewContent: View? = View.inflate(context, R.layout.cm_view_permission_list, null)
        builder.setView(viewContent)
        // A null listener means the button only closes the dialog, using AlertDialog's default
        // behavior.
        builder.setPositiveButton(R.string.jovi_dish_first_use_confirm, null)
        val alertDialog: AlertDialog = builder.create()
        // The dialog is still created when the Activity is finishing but is not shown.
        if (context !is Activity || !context.isFinishing()) {
            if (context !is Activity) {
                val window: Window? = alertDialog.getWindow()
                window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            }
            alertDialog.show()
        }
        // getButton gives null if the dialog was never shown, so the safe call skips coloring in
        // that case.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ThemeColorUtils.getThemeColor())
    }

    /**
     * 创建通用提示弹窗（带正/负按钮与 dismiss 回调）。
     */
    fun createDialog(
        message: String? = null,
        title: String? = null,
        context: Context? = null,
        negativeText: String? = null,
        positiveText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ): AlertDialog {
        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(context, 51314692 /* 主题 id */)
        builder.setTitle(title)
        builder.setMessage(message)
        // The negative text and listener come before the positive ones in the parameter list.
        builder.setPositiveButton(positiveText, positiveListener)
        builder.setNegativeButton(negativeText, negativeListener)
        builder.setOnDismissListener(onDismissListener)
        // The dialog is created even when it will not be shown, so the caller always gets an
        // instance back.
        alertDialog = builder.create()

        // Activity 正在结束时不显示
        if (context !is Activity || !context.isFinishing()) {
            // A context that is not an Activity has no activity window to attach to, so the window
            // type is changed before show().
            if (context !is Activity) {
                val window: Window? = alertDialog.getWindow()
                window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            }
            alertDialog.show()
        }

        // 按钮样式
        AlertDialogButtonStyler.styleDialogButtons(alertDialog)
        // The returned dialog may be unshown when the Activity was finishing.
        return alertDialog
    }

    /**
     * 创建安装引导弹窗（布局为 dialog_vision_install，点击与曝光会上报埋点）。
     */
    fun createInstallDialog(
        context: Context,
        negativeListener: DialogInterface.OnClickListener?,
        positiveListener: DialogInterface.OnClickListener?,
        onDismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog {
        // The custom layout supplies its own title and message views instead of the builder's
        // setTitle/setMessage.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_vision_install, null)
        val viewTitle: TextView = view.findViewById(R.id.tv_title)
        val viewMessage: TextView = view.findViewById(R.id.tv_message)
        viewTitle.setText(context.getString(R.string.install_jovi_scan_title))
        viewMessage.setText(context.getString(R.string.install_jovi_scan_message))
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, 51314692)
        builder.setView(view)
        // As in createDialog, the negative (cancel) listener comes first; each button reports a
        // click event first.
        builder.setPositiveButton(context.getString(R.string.cm_vision_install)) { dialogInterface, i ->
            onInstallClick(positiveListener, dialogInterface, i)
        }
        // The cancel button goes through onCancelClick, which reports before calling
        // negativeListener.
        builder.setNegativeButton(context.getString(R.string.vision_cancel)) { dialogInterface, i ->
            onCancelClick(negativeListener, dialogInterface, i)
        }
        // The dismiss listener is passed straight through, with no reporting.
        builder.setOnDismissListener(onDismissListener)
        val alertDialog: AlertDialog = builder.create()
        // Exposure is reported from the show callback, not from this method, so it fires only if
        // show() actually happens.
        alertDialog.setOnShowListener { dialogInterface -> onInstallDialogShow(dialogInterface) }
        // Same show rule as the other methods, written as a nested branch.
        if (context is Activity) {
            if (!context.isFinishing()) {
                alertDialog.show()
            }
        } else {
            val window: Window? = alertDialog.getWindow()
            window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            alertDialog.show()
        }
        // Uses the compat styler, as createPermissionDialog does, while createDialog uses
        // styleDialogButtons.
        AlertDialogButtonStyler.styleDialogButtonsCompat(alertDialog)
        return alertDialog
    }

    /**
     * 创建权限引导弹窗（根据被拒绝的权限拼接提示文案，正按钮去设置）。
     */
    fun createPermissionDialog(
        context: Context,
        deniedPermissions: List<String>,
        negativeListener: DialogInterface.OnClickListener?,
        positiveListener: DialogInterface.OnClickListener?,
        onDismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, 51314692)
        builder.setTitle(context.getString(R.string.cm_apply_permission))
        // Index of the next free slot in permissionTexts, which becomes 1 only when storage
        // permission was denied.
        var i: Int = 0
        // Two slots are always passed to the format so both placeholders get filled, and an unused
        // slot stays as the empty string.
        val permissionTexts: Array<String> = arrayOf("", "")
        // Example: storage and camera both denied gives [photo/video text, camera text], and
        // camera only gives [camera text, ""].
        if (deniedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionTexts.set(0, context.getString(R.string.base_agreement_permission_photo_and_video))
            i += 1
        }
        if (deniedPermissions.contains("android.permission.CAMERA")) {
            permissionTexts.set(i, context.getString(R.string.cm_permission_camera))
        }

        // 权限文案格式化（申请 1 个或 2 个权限）。
        var format: String = String.format(context.getString(R.string.vision_permission_retain_text_v2), *permissionTexts)
        // Trimming depends on the list size, not on how many slots were filled. Example: only
        // CAMERA denied gives permissionTexts = [camera text, ""], and the one character right after the
        // camera text is dropped.
        if (deniedPermissions.size == 1) {
            // 只有一个权限时，去掉紧跟在该权限名后的一个字符（标点）。
            val start: Int = format.indexOf(permissionTexts.get(0)) + permissionTexts.get(0).length
            // Exactly one character is removed. If the first text is 5 characters long and found
            // at index 10, start is 15, end is 16, and only the character at index 15 is dropped.
            val end: Int = start + 1
            VTouchLog.debug(TAG, String.format("showRainDialog punctuationStart=%s,punctuationEnd=%s", *arrayOf<Any?>(start, end)))
            // replaceRange returns a new sequence, so the result is reassigned to format.
            format = format.replaceRange(start, end, "").toString()
        }
        // Logs the final message after any trimming.
        VTouchLog.debug(TAG, String.format("showRainDialog wordString=%s", *arrayOf<Any?>(format)))
        builder.setMessage(format)
        // The go-to-settings button calls positiveListener directly, with no event report.
        builder.setPositiveButton(context.getString(R.string.vision_go_to_setting), positiveListener)
        builder.setNegativeButton(context.getString(R.string.vision_cancel), negativeListener)
        builder.setOnDismissListener(onDismissListener)
        val alertDialog: AlertDialog = builder.create()
        // Same show rule as createDialog: the window type is changed only for contexts that are
        // not an Activity.
        if (context !is Activity || !context.isFinishing()) {
            if (context !is Activity) {
                val window: Window? = alertDialog.getWindow()
                window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            }
            alertDialog.show()
        }
        AlertDialogButtonStyler.styleDialogButtonsCompat(alertDialog)
        // Runs after show, so it centers a dialog window that is already laid out.
        alertDialog.getWindow()?.let {
            val attributes: WindowManager.LayoutParams = it.getAttributes()
            attributes.gravity = Gravity.CENTER
            // The attributes object is changed in place. Notifying the window callback makes it
            // re-apply the params, so the gravity change reaches the shown dialog.
            it.callback?.onWindowAttributesChanged(attributes)
        }
        // Returned whether shown or not, as in createDialog.
        return alertDialog
    }
}
