/*
 * Holds the fields of a Wi-Fi network entry, filled either by copying an SDK entry object or by
 * parsing a "WIFI:" text payload. The JSON constructor only passes card metadata to BaseEntry. One
 * of the two parse overloads must run before the network fields hold anything but their defaults.
 * The text parser asks firstValue for each key. firstValue takes the first result of splitValues,
 * which finds unescaped separators with countPrecedingBackslashes and strips escapes with
 * unescape.
 */
package com.vivo.resultpage.beans.cardbean

import com.vivo.resultpage.beans.cardbean.basebean.BaseEntry
import org.json.JSONObject

class WifiEntry : BaseEntry {

    var rawText: String = ""
        private set

    var ssid: String = ""

    var networkEncryption: String = ""
        private set

    var password: String = ""
        private set

    var isHidden: Boolean = false
        private set

    var identity: String? = null
        private set

    var anonymousIdentity: String? = null
        private set

    var eapMethod: String? = null
        private set

    var phase2Method: String? = null
        private set

    constructor(obj: JSONObject, type: Int) : super(obj, type) {
    }

    /**
     * Copies every network field from the SDK entry; only rawData is null-checked, falling back to
     * an empty string.
     */
    fun parse(entry: com.vivo.scan.sdk.entry.WifiEntry) {
        rawText = entry.rawData ?: ""
        ssid = entry.ssid
        networkEncryption = entry.networkEncryption
        password = entry.password
        isHidden = entry.isHidden
        identity = entry.identity
        anonymousIdentity = entry.anonymousIdentity
        eapMethod = entry.eapMethod
        phase2Method = entry.phase2Method
    }

    // Parses a "WIFI:" payload made of "key:value;" pairs
    fun parse(source: String) {
        this.rawText = source
        // Skips the first five characters without checking that they are "WIFI:", so a source
        // shorter than five characters throws StringIndexOutOfBoundsException.
        val content = source.substring("WIFI:".length)
        // When the "S:" or "P:" key is absent, ssid or password keeps its earlier value instead of
        // being cleared.
        var value = firstValue("S:", content, ';', false)
        if (value != null) {
            this.ssid = value
        }
        value = firstValue("P:", content, ';', false)
        if (value != null) {
            this.password = value
        }
        value = firstValue("T:", content, ';', false)
        // A missing "T:" value records the encryption as "nopass".
        if (value == null) {
            this.networkEncryption = "nopass"
        } else {
            this.networkEncryption = value
        }
        // parseBoolean gives false for a missing key, so only a value equal to "true", ignoring
        // case, marks the network hidden.
        this.isHidden = java.lang.Boolean.parseBoolean(firstValue("H:", content, ';', false))
        // Unlike the fields above, these four optional fields are set to null when their key is
        // absent.
        this.identity = firstValue("I:", content, ';', false)
        this.anonymousIdentity = firstValue("A:", content, ';', false)
        this.eapMethod = firstValue("E:", content, ';', false)
        this.phase2Method = firstValue("PH2:", content, ';', false)
    }

    override fun toString(): String {
        return "[rawText = $rawText, networkEncryption = $networkEncryption, ssid = $ssid, " + "password = $password, hidden = $isHidden]"
    }

    companion object {
        // Counts the backslashes directly before pos; an odd count means the char at pos is escaped
        private fun countPrecedingBackslashes(s: CharSequence, pos: Int): Int {
            var count = 0
            var i = pos - 1
            while (i >= 0 && s[i] == '\\') {
                count++
                i--
            }
            return count
        }

        /**
         * Drops each backslash that is not itself escaped and keeps the character after it. A
         * backslash pair becomes one backslash, a backslash before ';' leaves a plain ';', and a
         * lone trailing backslash disappears.
         */
        private fun unescape(input: String): String {
            val firstBackslash = input.indexOf('\\')
            if (firstBackslash < 0) {
                return input
            }
            val length = input.length
            // Capacity is length minus one because at least one backslash is removed.
            val output = StringBuilder(length - 1)
            val buf = input.toCharArray()
            output.append(buf, 0, firstBackslash)
            var lastWasBackslash = false
            for (i in firstBackslash until length) {
                val c = input[i]
                if (!lastWasBackslash && c == '\\') {
                    lastWasBackslash = true
                } else {
                    output.append(c)
                    lastWasBackslash = false
                }
            }
            return output.toString()
        }

        /**
         * Collects the value after every occurrence of key, up to the next unescaped separator,
         * unescaped and optionally trimmed. Empty values are dropped, and null is returned when
         * nothing is collected. Example: for key "S:" in "S:My\;Net;P:x;" the first ';' has one
         * backslash before it, so the search moves on to the next ';' and "My;Net" is collected.
         */
        fun splitValues(key: String, s: String, separator: Char, trimWhitespace: Boolean): Array<String>? {
            var start = 0
            val sLength = s.length
            var values: ArrayList<String>? = null
            while (start < sLength) {
                start = s.indexOf(key, start)
                if (start < 0) {
                    break
                }
                start += key.length
                var end = start
                var done = false
                while (!done) {
                    end = s.indexOf(separator, end)
                    // A value with no separator after it is not collected; the inner loop just
                    // stops.
                    if (end < 0) {
                        end = s.length
                        done = true
                    } else if (countPrecedingBackslashes(s, end) % 2 != 0) {
                        end++
                    } else {
                        if (values == null) {
                            values = ArrayList(3)
                        }
                        var value = unescape(s.substring(start, end))
                        if (trimWhitespace) {
                            var leading = 0
                            var trailing = value.length - 1

                            var foundContent = false
                            // Trims characters up to and including space from both ends, first
                            // moving leading forward, then trailing back. Example: "  ab " ends
                            // with leading 2 and trailing 3, giving "ab". An all-whitespace value
                            // ends empty and is dropped below.
                            while (leading <= trailing) {
                                val checkLeading = if (foundContent) trailing else leading
                                val charMightBeWhitespace = value[checkLeading] <= ' '
                                if (!foundContent) {
                                    if (!charMightBeWhitespace) {
                                        foundContent = true
                                    } else {
                                        leading++
                                    }
                                } else {
                                    if (!charMightBeWhitespace) {
                                        break
                                    }
                                    trailing--
                                }
                            }
                            value = value.subSequence(leading, trailing + 1).toString()
                        }
                        if (!value.isEmpty()) {
                            values.add(value)
                        }
                        // Resumes the key search after this separator, so later occurrences of key
                        // become further values.
                        start = end + 1
                        done = true
                    }
                }
            }
            if (values == null || values.isEmpty()) {
                return null
            }
            return values.toTypedArray()
        }

        /**
         * Returns only the first collected value, or null when splitValues found none.
         */
        fun firstValue(key: String, s: String, separator: Char, trimWhitespace: Boolean): String? {
            val values = splitValues(key, s, separator, trimWhitespace)
            return values?.get(0)
        }
    }
}
