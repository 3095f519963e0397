/*
 * A result-page card that shows a scanned Wi-Fi network's SSID, encryption type and a masked
 * password, with one connect button. setCardEntry must accept a WifiEntry first;
 * applyCardBackground inflates the details view only once that entry is set, and onBindFooter adds
 * the connect button's string id to mButtonValues. A click on a view tagged with that id opens the
 * system Wi-Fi settings with the entry's raw text as an extra and reports two analytics events,
 * and then the base click handling runs.
 */
package com.vivo.resultpage.ui.card.cardview

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vivo.base.common.utils.DensityUtils
import com.vivo.base.common.utils.InteractionUtils
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.resultpage.R
import com.vivo.resultpage.beans.cardbean.WifiEntry
import com.vivo.resultpage.widget.RoundImageView
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint as EventScanResultPageOrClick

class WifiCard(context: Context) : BaseCardView(context) {
    private var wifiEntry: WifiEntry? = null
    /**
     * This fixed mask is appended after the password label; no value from the entry is shown
     * there.
     */
    private var maskedPassword: String = "******"

    private fun openWifiSettings() {
        val openWifiSettings = Intent().apply {
            action = Settings.ACTION_WIFI_SETTINGS
            // The raw scanned text goes in the "ap_info" extra and is null when no entry has been
            // set.
            putExtra("ap_info", wifiEntry?.rawText)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        InteractionUtils.openApp(
            viewContext,
            openWifiSettings
        )

        (BuriedPointFactory.getInstance()?.getPoint("082|002|01|027")
                as EventScanResultPageOrClick).apply {
            // The fetched point is filled with the click details and then sent by reportIfPending.
            putValue("btn", "connection")
            putValue("is_jump", "1")
            putValue("pull_target", "app")
            putValue("tar_pkg", Settings.ACTION_WIFI_SETTINGS)
            reportIfPending()
        }
        EventResultPageButtonClickUtils.reportJumpClick(
            wifiEntry?.cardType,
            "connect_network"
        )
    }

    override fun onItemClick(v: View) {
        // Views with no tag are ignored entirely, including by the base handler.
        val tag = v.tag ?: return

        // Button tags hold string resource ids, and only the connect id triggers the settings
        // jump.
        if (tag is Int && tag == R.string.connect_wlan) {
            openWifiSettings()
        }
        super.onItemClick(v)
    }

    override fun applyCardBackground() {
        super.applyCardBackground()
        // Without an entry, only the base background is applied and no details view is added.
        if (wifiEntry != null) {
            // The view is inflated with a null parent, so root layout attributes from the XML are
            // not applied at inflation.
            val content = LayoutInflater.from(viewContext).inflate(R.layout.vision_card_wifi_layout,
                null
            )
            val icon = content.findViewById<RoundImageView>(R.id.wifi_icon)
            icon.setRoundCorner(DensityUtils.dpToPx(4F).toFloat())

            val contentView = content.findViewById<TextView>(R.id.wifi_content_title)
            // Each line is the label text followed directly by the value; a null ssid is appended
            // as the text "null".
            contentView.text =
                StringBuilder().append(ResourceUtils.getString(R.string.card_wlan_content_ssid))
                    .append(wifiEntry?.ssid).toString()

            val contentEncryption = content.findViewById<TextView>(R.id.wifi_content_password_type)
            contentEncryption.text =
                StringBuilder().append(ResourceUtils.getString(R.string.card_wlan_content_encryption))
                    .append(wifiEntry?.networkEncryption).toString()

            val passwordView = content.findViewById<TextView>(R.id.wifi_content_password)
            passwordView.text =
                StringBuilder().append(ResourceUtils.getString(R.string.card_wlan_content_password))
                    .append(maskedPassword).toString()
            addFullWidthView(content)
        }
    }

    /**
     * Left empty, so no start binding runs for this card.
     */
    override fun onBindStart() {
    }

    override fun onBindFooter() {
        mButtonValues?.add(R.string.connect_wlan)
    }

    override fun onBindTail() {
        super.onBindTail()
        // Hides the card title header after the base tail binding.
        mCardTitleHead?.visibility = View.GONE
    }

    override fun setCardEntry(cardEntry: Any): Boolean {
        // The base must accept the entry first. The result is then stored only if it is a
        // WifiEntry, so any other type returns false and leaves the previous wifiEntry in place.
        if (!super.setCardEntry(cardEntry)) {
            return false
        }
        if (mBaseEntry is WifiEntry) {
            wifiEntry = mBaseEntry as WifiEntry
            return true
        }
        return false
    }
}
