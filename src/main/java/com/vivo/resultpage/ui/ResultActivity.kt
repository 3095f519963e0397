/*
 * Hosts the result page: it styles its window, registers three shared data-source singletons as
 * lifecycle observers, and shows the result fragment only when a result resource has already been
 * set. Without one it shows a failure toast and finishes at once. The observers are added before
 * that check, so their create and destroy callbacks still run for that short-lived instance. On
 * destroy the task is excluded from recents.
 */
package com.vivo.resultpage.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import carddialog.ResultFragment
import com.vivo.base.common.utils.ResourceUtils
import com.vivo.base.common.utils.ScreenUtils
import com.vivo.base.common.utils.SystemUiUtils
import com.vivo.base.common.utils.TaskStackUtils
import com.vivo.base.common.utils.ToastUtils
import com.vivo.resultpage.R
import com.vivo.resultpage.datamanager.DataSource
import com.vivo.resultpage.datamanager.ResultDataSource
import com.vivo.vtouch.common.datamanager.LauncherDataSource
import com.vivo.vtouch.common.ui.BaseFragmentActivity
import windowstyle.WindowStyle

class ResultActivity : BaseFragmentActivity() {

    private fun applyWindowStyle() {
        var windowFlags: Int
        val window = this.window
        window.navigationBarColor = Color.WHITE
        // Over the keyguard these flags let the page show above the lock screen, turn the screen
        // on and keep it on.
        if (SystemUiUtils.isKeyguardLocked(this.applicationContext)) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        ScreenUtils.setWindowRadius(window, WindowStyle.cornerRadius())
        val decorView = window.decorView
        // Content is laid out under the status and navigation bars.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS plus clearing FLAG_TRANSLUCENT_STATUS is what lets the
        // transparent statusBarColor take effect.
        windowFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = windowFlags
        windowFlags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(windowFlags)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        this.applyWindowStyle()
        this.setContentView(R.layout.result_activity)

        // set data source
        lifecycle.addObserver(DataSource.instance)
        lifecycle.addObserver(LauncherDataSource.instance)
        lifecycle.addObserver(ResultDataSource.instance)

        if (ResultDataSource.instance.resource == null) {
            ToastUtils.showToast(
                ResourceUtils.getString(R.string.commom_open_failed_tips),
                Toast.LENGTH_SHORT
            )
            this.finish()
            return
        }

        // set fragments
        val resultFragment = ResultFragment()
        // A non-null bundle means the activity is being restored and the fragment manager brings
        // back the earlier fragment, so adding another would stack a duplicate.
        if (bundle == null) {
            this.supportFragmentManager.beginTransaction().add(R.id.container, resultFragment).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        TaskStackUtils.setExcludeFromRecents(this, true)
    }
}
