/*
 * Extracts values that follow a prefix and end at a delimiter, where a backslash can escape the
 * delimiter. splitEscaped walks from each prefix to the next unescaped delimiter, passes the raw
 * value through unescape and optional trimming, and collects the non-empty results. splitFirst
 * reuses it and keeps only the first value.
 */
package text.escape

abstract class TextSplitter {
    companion object Parser {
        // Counts the backslashes directly in front of index i.
        private fun countTrailingBackslashes(sequence: CharSequence, i: Int): Int {
            var count = 0
            var j = i - 1
            while (j >= 0 && sequence[j] == '\\') {
                ++count
                --j
            }
            return count
        }
        
        private fun unescape(s: String): String {
            // Drops each unpaired backslash and keeps the character after it, so x\;y becomes x;y
            // and a\\b becomes a\b. A string with no backslash is returned unchanged; otherwise at
            // least one character goes, hence capacity n - 1.
            var i = s.indexOf('\\')
            if (i < 0) {
                return s
            }
            val n = s.length
            val sb = StringBuilder(n - 1)
            val tmp = s.toCharArray()
            sb.append(tmp, 0, i)
            var last = false
            while (i < n) {
                val c = s[i]
                if (!last && c == '\\') {
                    last = true
                } else {
                    sb.append(c)
                    last = false
                }
                ++i
            }
            return sb.toString()
        }
        
        fun splitEscaped(prefix: String, rawText: String, delimiter: Char, trim: Boolean): Array<String>? {
            val n = rawText.length
            var values: ArrayList<String>? = null
            var i = 0
            while (i < n) {
                // The search is case-sensitive and resumes after the previous value's delimiter,
                // so a prefix inside a value already taken is not matched.
                val valStart = rawText.indexOf(prefix, i, false)
                if (valStart < 0) {
                    break
                }
                i = valStart + prefix.length
                val valStart2 = i
                while (true) {
                    // With prefix a= in a=x\;y;a=z; the first ; follows one backslash and is
                    // skipped, so the values are x;y and z.
                    val valEnd = rawText.indexOf(delimiter, i)
                    if (valEnd < 0) {
                        // A value without a closing delimiter is not taken.
                        i = rawText.length
                        break
                    }
                    i = valEnd
                    // An odd number of backslashes escapes the delimiter.
                    if (countTrailingBackslashes(rawText, valEnd) % 2 != 0) {
                        i++
                        continue
                    }
                    if (values == null) {
                        values = ArrayList(3)
                    }
                    var value = unescape(rawText.substring(valStart2, i))
                    if (trim) {
                        // Strips every character up to and including space from both ends.
                        value = value.trim { it <= ' ' }
                    }
                    if (value.isNotEmpty()) {
                        values.add(value);
                    }
                    ++i
                    break
                }
            }
            // Null, not an empty array, signals that nothing was found.
            if (values == null || values.isEmpty()) {
                return null
            }
            return values.toTypedArray()
        }
        
        fun splitFirst(prefix: String, rawText: String, delimiter: Char, trim: Boolean): String? {
            return splitEscaped(prefix, rawText, delimiter, trim)?.let {
                it[0]
            }
        }
    }
}
