package com.vivo.iot.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.vivo.iot.sdk.db.DeviceInfo;

import java.net.HttpURLConnection;

import app.devicescan.ScanRuleManager;
import device.scan.AppContext;
import device.scan.DeviceJsonUtils;
import device.scan.Logger;
import device.scan.NetworkUtils2;
import device.scan.ScanController;
import device.scan.ScanRequests;
import device.scan.ScanTimeStore;
import callback.ScanListener;

/**
 * Process-wide singleton. Create it once through Builder.build() before calling getInstance().
 */
public class IotScanManager {
    private static IotScanManager instance = null;

    private String appKey;
    private boolean autoScan;
    private boolean persistent;

    private ScanController scanController;

    private IotScanManager(Builder builder) {
        AppContext.init(builder.context);
        this.appKey = builder.appKey;
        this.autoScan = builder.autoScan;
        this.persistent = builder.persistent;
        this.scanController = new ScanController();
    }

    public static void setInstance(IotScanManager iotScanManager) {
        instance = iotScanManager;
    }

    /**
     * Throws IllegalArgumentException rather than returning null when build() has not run.
     */
    public static IotScanManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("You should init IotScanManager first.");
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean hasFoundDevice(String deviceMac) {
        return scanController != null && scanController.hasFoundDevice(deviceMac);
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isAutoScan() {
        return autoScan;
    }

    /**
     * Returns false only for a null deviceInfo. A failed startActivity is logged and still returns
     * true. act must not be null.
     */
    public boolean startConfigIotDevice(Context act, final DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            Logger.error("IotScanManager", "[startConfigIotDevice] deviceInfo null.");
            return false;
        }

        String configJson = DeviceJsonUtils.toJson(deviceInfo);

        Logger.error("IotScanManager", "[startConfigIotDevice] configJson:" + configJson);

        final Intent configIntent = new Intent("vivo.intent.action.VHOME_INNER_JUMP");
        configIntent.putExtra("config_json", configJson);
        configIntent.putExtra("callingPkg", act.getPackageName());
        // NEW_TASK allows act to be a non-Activity context. CLEAR_TASK clears the target task
        // before the launch.
        configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            act.startActivity(configIntent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return true;
    }

    /**
     * While a scan runs, a second call returns at once and keeps the old listener.
     */
    public void startScan(ScanListener listener) {
        if (scanController.isScanning()) {
            Logger.error("IotScanManager", "[startScan] isScaning, return.");
            return;
        }

        Logger.error("IotScanManager", "[startScan]");

        scanController.setListener(listener);
        long lastScanTime = ScanTimeStore.getLastScanTime();
        // Config is refetched at most hourly: 3600 * 1000 = 3,600,000 ms since the saved time, and
        // only with a network.
        if (SystemClock.elapsedRealtime() - lastScanTime > 3600 * 1000 && NetworkUtils2.isNetworkAvailable()) {
            ScanRequests.requestScanConfig(new ScanRequests.ScanCallback2() {
                @Override
                public void onResult(int status) {
                    // The time is saved only on HTTP 200, so a failed fetch is retried on the next
                    // start. Scanning starts either way.
                    if (status == HttpURLConnection.HTTP_OK) {
                        ScanTimeStore.saveScanTime(SystemClock.elapsedRealtime());
                    }
                    scanController.startScan();
                }
            });
        } else {
            scanController.startScan();
        }

        // Runs without waiting for the config callback above.
        if (NetworkUtils2.isNetworkAvailable()) {
            // Check update for app config other info
            ScanRuleManager.getInstance().checkAllConfigs();
        }
    }

    public void stopScan() {
        Logger.error("IotScanManager", "[stopScan]");

        // Clearing the listener stops callbacks once the scan is stopped.
        if (null != scanController) {
            scanController.stopScan();
            scanController.setListener(null);
        }
    }

    public static class Builder {
        private String appKey;
        private boolean autoScan;
        private boolean persistent;
        private Context context;

        public Builder withContext(Context context) {
            // Keeps the application context so the singleton never holds an Activity. A null
            // context throws here.
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withAutoScan(boolean autoScan) {
            this.autoScan = autoScan;
            return this;
        }

        public Builder withPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        /**
         * A second build is ignored, including its app key and flags. A builder with no context
         * throws.
         */
        public void build() {
            if (null == context) {
                throw new IllegalArgumentException("Context should not be null!");
            }
            if (instance == null) {
                setInstance(new IotScanManager(this));
                ScanRuleManager.getInstance().loadAll();
            }
        }
    }
}
