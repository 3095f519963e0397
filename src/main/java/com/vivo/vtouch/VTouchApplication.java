/*
 * Sets up the application process. On devices where ApkInstallCompatUtils reports the app is not
 * installable, it stops the package. Otherwise it gives non-main processes their own WebView data
 * directory suffix, installs BitmapCrashHandler, and registers a receiver for data-usage-excess
 * broadcasts. That receiver reports events and may force-stop the package.
 */
package com.vivo.vtouch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.webkit.WebView;

import app.install.compat.ApkInstallCompatUtils;

import com.vivo.base.AppStatus;
import com.vivo.base.common.utils.EventReporter;
import com.vivo.base.common.utils.PackageUtil;
import com.vivo.base.common.utils.SwitchUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.vivostitcher.StitcherApplication;

public class VTouchApplication extends StitcherApplication {
    private static VTouchApplication instance;

    @Override
    public void onCreate() {
        long startTime = System.currentTimeMillis();
        super.onCreate();
        // Assigned right after super.onCreate, before any later startup step.
        instance = this;

        // On an unsupported device the method returns early, so the crash handler and traffic
        // receiver are never set up in that process.
        if (!ApkInstallCompatUtils.isInstallable(this)) {
            VTouchLog.error("VTouchApplication", "onCreate: device not support!");
            PackageUtil.forceStopPackage(this, "com.vivo.base.vtouch");
            return;
        }
        // The measured time covers super.onCreate and the installability check only.
        VTouchLog.debug("VTouchApplication", "VTouchApplication use time:"
                + (System.currentTimeMillis() - startTime));

        // Secondary processes need their own WebView data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getCurrentProcessName();
            // Only the process named after the package keeps the default WebView directory. From
            // API 28, WebView does not allow several processes to share one data directory, hence
            // the suffix.
            if (!"com.vivo.base.vtouch".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        BitmapCrashHandler bitmapCrashHandler = new BitmapCrashHandler();
        bitmapCrashHandler.install(this);
        registerTrafficReceiver(this);
    }

    private void registerTrafficReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.iqoo.secure.action.DATA_USAGE_EXCESS".equals(action)) {
                    VTouchLog.debug("VTouchApplication", "traffic limit");
                    // Both extras default to 0, so a broadcast without them gives 0 >= 0 and
                    // counts as over the threshold.
                    long usage = intent.getLongExtra("cur_usage", 0);
                    long threshold = intent.getLongExtra("threshold", 0);
                    intent.getIntExtra("type", 0);
                    if (SwitchUtils.INSTANCE.isMainSwitchOpen(VTouchApplication.this)) {
                        // The package is stopped only when usage has reached the threshold and
                        // AppStatus does not mark the app as keep-alive. The second report is sent
                        // whenever the main switch is open.
                        if (usage >= threshold && !AppStatus.getInstance().isKeepAlive()) {
                            VTouchLog.debug("VTouchApplication", "traffic limit, killprocess");
                            EventReporter.report("10030_41", "10030_41_2", 4, 0, usage);
                            PackageUtil.forceStopPackage(context, "com.vivo.base.vtouch");
                        }
                        EventReporter.report("10030_41", "10030_41_1", 4, 0, usage);
                    }
                }
            }
        };
        // The permission argument restricts delivery to senders holding that permission. The null
        // handler means onReceive runs on the main thread.
        context.registerReceiver(receiver,
                new IntentFilter("com.iqoo.secure.action.DATA_USAGE_EXCESS"),
                "com.iqoo.secure.permission.DATA_USAGE_EXCESS_WARNING",
                null);
    }
}
