/*
 * Tells whether a caller-supplied source string names the mini browser; only an exact match of the
 * browser_mini constant counts.
 */
package com.vivo.base.common.utils

import android.text.TextUtils

object BrowserFamilyUtils {
    private val TAG = "BrowserFamilyUtils"
    private val BROWSER_PACKAGE_NAME = "com.vivo.browser"
    private const val BROWSER_MINI = "browser_mini"

    @JvmStatic
    fun isMiniBrowser(source: String?): Boolean {
        return !TextUtils.isEmpty(source) && BROWSER_MINI == source
    }
}
