package com.vivo.resultpage.beans.cardbean

import java.io.Serializable

/**
 * select选择列表
 */
data class Select(
        var appPackage: String? = null,
        var appUrl: String? = null,
        var appVersion: String? = null,
        var fastAppUrl: String? = null,
        var h5Url: String? = null,
        var order: String? = null,
        var text: String? = null
) : Serializable
