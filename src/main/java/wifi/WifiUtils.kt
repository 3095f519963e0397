package wifi

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.vivo.base.common.CommonApplication
import com.vivo.base.common.utils.VTouchLog

/** Wi-Fi state and joining a network read from a "WIFI:" code, through WifiManager. */
object WifiUtils {
    private const val TAG = "WifiUtils"

    private fun wifiManager(): WifiManager? =
        CommonApplication.instance.application?.applicationContext
            ?.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    fun isWifiEnabled(): Boolean = wifiManager()?.isWifiEnabled == true

    /**
     * Adds the network (WPA/WPA2, WEP or open, by the code's T: value) and switches to it.
     * False when Wi-Fi is off or the system refuses the network.
     */
    @Suppress("DEPRECATION")
    fun connect(ssid: String, password: String, encryption: String, hidden: Boolean): Boolean {
        val manager = wifiManager() ?: return false
        if (!manager.isWifiEnabled || ssid.isEmpty()) return false
        val config = WifiConfiguration()
        config.SSID = "\"" + ssid + "\""
        config.hiddenSSID = hidden
        when (encryption.uppercase()) {
            "WEP" -> {
                config.wepKeys[0] = "\"" + password + "\""
                config.wepTxKeyIndex = 0
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            }
            "NOPASS", "" -> config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            else -> config.preSharedKey = "\"" + password + "\""
        }
        val networkId = manager.addNetwork(config)
        VTouchLog.info(TAG, "connect: networkId = $networkId")
        return networkId != -1 && manager.enableNetwork(networkId, true)
    }
}
