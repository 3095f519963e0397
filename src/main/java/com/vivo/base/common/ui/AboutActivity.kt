package com.vivo.base.common.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.vivo.base.common.R
import com.vivo.base.common.utils.SystemInfoUtils

/**
 * The "About" page of the camera's menu, started for result 22. Back returns to the camera; leaving
 * the app from here (home) answers 22, on which the camera finishes too.
 */
class AboutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.about_version).text =
            getString(R.string.about_version, SystemInfoUtils.getAppVersionName(packageName))
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        setResult(22)
        finish()
    }
}
