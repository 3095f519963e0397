/*
 * An application class. In onCreate it stores itself in the static instance, creates a main-thread
 * handler, binds the assistant service and sets up the tracker SDK with an identifier provider.
 * Scan and IoT SDK setup waits for delayInitForUserTerms, which a static flag lets run at most
 * once per process. That path builds the scan SDK and installs a config, adds device identifiers
 * to it only when the main switch is open, marks it initialized and then initializes the applet
 * manager.
 */
package com.vivo.base.common

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.vivo.base.common.manager.AssistantStatusManager
import com.vivo.base.common.manager.WeChatAppletManager
import com.vivo.base.common.utils.DeviceUtils
import com.vivo.base.common.utils.SwitchUtils
import com.vivo.base.common.utils.VTouchLog
import com.vivo.identifier.IdentifierManager
import com.vivo.vcode.TrackerConfig
import com.vivo.vcodeimpl.identifier.IIdentifier
import com.vivo.vivostitcher.lifecycle.ComponentApplication
import scan.ScanConfig
import scan.ScanSdk

class CommonApplication : ComponentApplication() {
    /**
     * Every line after build() reaches the SDK through getInstance(), and the identifier fields
     * are written on the config assigned just before.
     */
    private fun initScanSdk() {
        ScanSdk.Builder()
            .setContext(application)
            .setUserId("camera_scan")
            .build()

        val config = ScanConfig()
        config.isDebugEnabled = true
        // The rule file name is the fully qualified class name of the applet manager.
        config.ruleFileName = WeChatAppletManager::class.java.name
        ScanSdk.getInstance().config = config
        // When the main switch is off, rules are not updated and the IMEI, storage id and VAID
        // fields are not written, but isInitialized is still set.
        if (SwitchUtils.isMainSwitchOpen(application)) {
            ScanSdk.getInstance().config.updateRules()
            ScanSdk.getInstance().config.imei = DeviceUtils.getImei(application)
            ScanSdk.getInstance().config.em = DeviceUtils.getStorageId()
            ScanSdk.getInstance().config.vaid = DeviceUtils.getVaid(application)
        }
        ScanSdk.getInstance().config.isInitialized = true
        WeChatAppletManager().initWeChatApplet()
    }

    override fun level(): Int {
        return 1002
    }

    override fun onCreate() {
        super.onCreate()
        // instance must be assigned first because the next calls read instance.application, and
        // reading an unset lateinit property throws.
        instance = this
        mHandler = Handler(Looper.getMainLooper())
        AssistantStatusManager.getInstance().bindAssistantService(instance.application)
        initVCodeSdk()
    }

    /**
     * Assigned in onCreate to a Handler on the main looper.
     */
    private var mHandler: Handler? = null

    private fun initVCodeSdk() {
        // Only getVaid and getDid can return a value other than an empty string.
        TrackerConfig.init(application, false, object : IIdentifier {
            override fun getGuid(): String {
                return ""
            }

            override fun getSN(): String {
                return ""
            }

            override fun getVaid(): String {
                val vaid = IdentifierManager.getVAID(application)
                // A null VAID is returned as an empty string.
                return vaid ?: ""
            }

            override fun getOaid(): String {
                return ""
            }

            override fun getAaid(): String {
                return ""
            }

            override fun getEmmcid(): String {
                return ""
            }

            override fun getGaid(): String {
                return ""
            }

            override fun getAsid(): String {
                return ""
            }

            override fun getDid(): String {
                // From API level 29 onward this returns an empty string instead of reading the
                // IMEI.
                return if (Build.VERSION.SDK_INT >= 29) {
                    ""
                } else {
                    DeviceUtils.getImei(application)
                }
            }
        })
    }

    /**
     * Builds the IoT scan manager with the IMEI as its app key and automatic scanning off; only
     * delayInitForUserTerms calls it.
     */
    private fun initIOTSdk() {
        com.vivo.iot.sdk.IotScanManager.Builder()
            .withContext(application)
            .withAppKey(DeviceUtils.getImei(application))
            .withAutoScan(false)
            .build()
    }

    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(baseContext)
    }

    /**
     * The flag is set before either SDK call, so repeat calls do nothing, and if a call throws it
     * is not tried again.
     */
    fun delayInitForUserTerms() {
        if (!sInitedByUserTerm) {
            VTouchLog.debug(TAG, "-delayInitForUserTerms")
            sInitedByUserTerm = true
            initScanSdk()
            initIOTSdk()
        }
    }

    companion object {
        private const val TAG = "CommonApplication"
        lateinit var instance: CommonApplication

        private var sInitedByUserTerm = false
    }
}
