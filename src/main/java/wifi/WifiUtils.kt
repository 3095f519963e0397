/*
 * Looks up WifiManager through the application context on each call. With no application or no
 * Wi-Fi service, Wi-Fi counts as off.
 */
package wifi

import android.content.Context
import android.net.wifi.WifiManager
import com.vivo.base.common.CommonApplication

/** Wi-Fi state, through WifiManager. */
object WifiUtils {
    private fun wifiManager(): WifiManager? =
        CommonApplication.instance.application?.applicationContext
            ?.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    fun isWifiEnabled(): Boolean = wifiManager()?.isWifiEnabled == true
}
