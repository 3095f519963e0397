/*
 * Builds the scan manager singleton when the application process starts, with auto-scan and
 * persistent on, so getInstance works for later components.
 */
package com.vivo.iot.sdk;

import android.app.Application;

public class IotScanSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new IotScanManager.Builder()
                .withContext(this)
                .withAppKey("YOUR_APP_KEY")
                .withAutoScan(true)
                .withPersistent(true)
                .build();
    }
}
