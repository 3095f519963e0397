/*
 * Parses a text of semicolon-separated "key:value" Wi-Fi fields into this entry. dataParse skips a
 * five-character prefix, looks up each known key through TextSplitter.splitFirst and stores the
 * results, and toString prints a summary. Outside the class the fields are read-only, except ssid,
 * which setSsid can overwrite after parsing.
 */
package com.vivo.scan.sdk.entry

import text.escape.TextSplitter

class WifiEntry : BaseEntry() {
    var ssid: String = ""
        private set
    var networkEncryption: String = ""
        private set
    var password: String = ""
        private set
    var isHidden = false
        private set
    var identity: String? = null
        private set
    var anonymousIdentity: String? = null
        private set
    var eapMethod: String? = null
        private set
    var phase2Method: String? = null
        private set

    override fun dataParse(source: String): Boolean {
        super.dataParse(source)
        // Fields are searched only after the first five characters, and a source shorter than five
        // characters makes substring throw.
        val rawData = source.substring(5)
        val instance = TextSplitter
        val tempSsid = instance.splitFirst("S:", rawData, ';', false)
        if (tempSsid != null) {
            ssid = tempSsid
        }
        val tempPassword = instance.splitFirst("P:", rawData, ';', false)
        if (tempPassword != null) {
            password = tempPassword
        }
        val tempNetworkEmcryption = instance.splitFirst("T:", rawData, ';', false)
        // When the "T:" field is missing, the value falls back to "nopass", so after parsing
        // networkEncryption holds either the parsed text or "nopass".
        networkEncryption = if (tempNetworkEmcryption == null) {
            "nopass"
        } else {
            tempNetworkEmcryption
        }
        // String?.toBoolean() is true only for "true" in any letter case, so a missing "H:" field
        // (null) or a value such as "1" yields false.
        isHidden = instance.splitFirst("H:", rawData, ';', false).toBoolean()

        // Unlike ssid and password, these four fields are assigned directly, so a key missing from
        // the source resets the field to null.
        identity = instance.splitFirst("I:", rawData, ';', false)
        anonymousIdentity = instance.splitFirst("A:", rawData, ';', false)
        eapMethod = instance.splitFirst("E:", rawData, ';', false)
        // 第 2 阶段
        phase2Method = instance.splitFirst("PH2:", rawData, ';', false)
        return true
    }

    fun setSsid(ssid: String) {
        this.ssid = ssid
    }

    override fun toString(): String {
        return "[rawText = $rawData, networkEncryption = $networkEncryption, ssid = $ssid, password = $password, hidden = $isHidden]"
    }
}
