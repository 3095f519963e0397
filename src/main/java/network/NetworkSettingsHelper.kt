package network

import android.content.Intent
import android.provider.Settings
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.utils.InteractionUtils

/** Opens the system's network settings (the offline card's "set network" button). */
object NetworkSettingsHelper {
    fun prepare() {
        val context = CommonApplication.instance.application ?: return
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        InteractionUtils.openApp(context, intent)
    }
}
