/*
 * Keeps the process-wide scan state: Builder checks for a context, creates the single instance,
 * stores the application context, app key and flags, makes a ScanController and loads the scan
 * rules. startScan and stopScan drive that controller. A volatile generation counter lets a late
 * scan-config callback tell whether its request is still current before it starts scanning.
 * startIotQrCode turns QR text into a DeviceInfo using the loaded rules and the product table, and
 * startConfigIotDevice passes a DeviceInfo as JSON to an activity it launches. getInstance throws
 * until build has run, so build must be called first.
 */
package com.vivo.iot.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.devicescan.QrcodeScanRule;
import app.devicescan.ScanRuleManager;
import device.scan.AppContext;
import device.scan.DeviceJsonUtils;
import device.scan.Logger;
import device.scan.NetworkUtils2;
import device.scan.ScanController;
import device.scan.ScanRequests;
import device.scan.ScanTimeStore;
import callback.ScanListener;
import iot.scan.store.DbUtils;

public class IotScanManager {
    /**
     * Null until Builder.build or setInstance sets it, and getInstance throws while it is null.
     */
    private static IotScanManager instance = null;

    private String appKey;
    private boolean autoScan;
    private boolean persistent;

    private ScanController scanController;

    /**
     * Raised by each startScan that gets past the isScanning check and by each stopScan. A pending
     * config callback compares the value it captured with this one, so any raise in between
     * cancels its start. volatile makes a raise on one thread visible to a callback running on
     * another.
     */
    private volatile int scanGeneration;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a null
     * context.
     */
    private IotScanManager(Builder builder) {
        AppContext.init(builder.context);
        this.appKey = builder.appKey;
        this.autoScan = builder.autoScan;
        this.persistent = builder.persistent;
        this.scanController = new ScanController();
    }

    /**
     * Replaces the instance unconditionally, unlike build, which sets it only when none exists.
     * Passing null makes getInstance throw again.
     */
    public static void setInstance(IotScanManager iotScanManager) {
        instance = iotScanManager;
    }

    public static IotScanManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("You should init IotScanManager first.");
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Gives false when there is no controller, and otherwise asks the controller.
     */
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
     * Returns false only for a null deviceInfo. Otherwise it returns true once the intent is sent,
     * because an exception from startActivity is only printed.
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
        // NEW_TASK lets the launch come from a non-Activity Context such as the application
        // context. CLEAR_TASK clears the target task before the activity starts.
        configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            act.startActivity(configIntent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return true;
    }

    /**
     * Parses an IoT QR code (called by reflection from IotResultHandler): the first rule of
     * qrcode_scan_rule.xml whose mainRegex matches the whole text gives type, subtype, sn and mode;
     * type and subtype name the product in products_code_info. Returns null for text no rule
     * matches, an unknown product, or a result isQrCodeValid() rejects.
     */
    public DeviceInfo startIotQrCode(String qrCode) {
        // If the rules are not loaded, getQrcodeRules can give null, and the method then returns
        // null for any text.
        List<QrcodeScanRule> rules = ScanRuleManager.getInstance().getQrcodeRules();
        if (TextUtils.isEmpty(qrCode) || rules == null) {
            return null;
        }
        for (QrcodeScanRule rule : rules) {
            // matches() requires the whole text to match the pattern. The first rule that matches
            // decides the result, and later rules are never tried, even when this one finds no
            // product.
            if (TextUtils.isEmpty(rule.getMainRegex()) || !qrCode.matches(rule.getMainRegex())) {
                continue;
            }
            String type = qrField(qrCode, rule.getType());
            String subtype = qrField(qrCode, rule.getSubtype());
            // Looks the product up by the rule's vendor code and the extracted type and subtype.
            ProductCodeInfo product = DbUtils.queryProductCodeInfoByCodes(rule.getVendorCode(), type, subtype);
            if (TextUtils.isEmpty(type) || product == null) {
                Logger.error("IotScanManager", "[startIotQrCode] no product for " + type + "/" + subtype);
                return null;
            }
            DeviceInfo info = new DeviceInfo();
            info.setQrCode(qrCode);
            info.setVendorCode(rule.getVendorCode());
            info.setVendorId(product.getVendorId());
            info.setVendorName(product.getVendorName());
            info.setClassId(product.getMainCode());
            info.setCategory(product.getCategory());
            // Joins vendorName with subName, or with mainName when subName is empty, and puts no
            // separator between them. For example, "X" and "Lamp" give "XLamp".
            info.setName(product.getVendorName() + (TextUtils.isEmpty(product.getSubName()) ? product.getMainName() : product.getSubName()));
            // The type, upper-cased, is followed by the serial field: type "ab" and serial "123"
            // give "AB123".
            info.setDeviceSn(type.toUpperCase() + qrField(qrCode, rule.getSn()));
            String mode = qrField(qrCode, rule.getMode());
            try {
                // An empty mode takes the rule's default. A non-numeric mode makes parseInt throw,
                // and a null mode item makes getDefaultValue throw. In both cases the catch below
                // takes over and falls back to the default, or to -1 when there is no mode item.
                info.setConfigType(TextUtils.isEmpty(mode) ? rule.getMode().getDefaultValue() : Integer.parseInt(mode));
            } catch (RuntimeException e) {
                info.setConfigType(rule.getMode() != null ? rule.getMode().getDefaultValue() : -1);
            }
            // qrCode was checked non-empty on entry, so the result here turns on a non-zero
            // classId (the product's mainCode) and a non-empty vendorId.
            return info.isQrCodeValid() ? info : null;
        }
        return null;
    }

    /**
     * The item's text: subRegex's first group (or whole match) if set, else the cut at position
     * and length (length 0 or less: to the end); empty gives defaultString. transform "upper" or
     * "lower" changes case. A null item gives "".
     */
    private static String qrField(String text, QrcodeScanRule.RuleItem item) {
        if (item == null) {
            return "";
        }
        // Example with subRegex "SN:(\\d+)" on "X SN:42": find() scans the whole text and group 1
        // gives "42". Example with position 2 and length 3 on "ABCDEF": the result is "CDE", and
        // with length 0 it is "CDEF". A position beyond the text leaves the value empty, so the
        // default is used.
        String value = "";
        if (!TextUtils.isEmpty(item.getSubRegex())) {
            Matcher m = Pattern.compile(item.getSubRegex()).matcher(text);
            if (m.find()) {
                value = m.groupCount() > 0 ? m.group(1) : m.group();
            }
        } else if (item.getPosition() >= 0 && item.getPosition() <= text.length()) {
            // Math.min clamps the end to the text length, so a position plus length past the end
            // does not throw.
            int end = item.getLength() > 0 ? Math.min(text.length(), item.getPosition() + item.getLength()) : text.length();
            value = text.substring(item.getPosition(), end);
        }
        if (TextUtils.isEmpty(value)) {
            value = item.getDefaultString();
        }
        if ("upper".equalsIgnoreCase(item.getTransform())) {
            value = value.toUpperCase();
        } else if ("lower".equalsIgnoreCase(item.getTransform())) {
            value = value.toLowerCase();
        }
        return value;
    }

    /**
     * Ignored while a scan is running. Otherwise it raises the generation, installs the listener,
     * and then starts at once or after a config fetch. The fetch happens when the last saved time
     * is more than an hour old and the network is up. The config check below runs on either path.
     */
    public void startScan(ScanListener listener) {
        if (scanController.isScanning()) {
            Logger.error("IotScanManager", "[startScan] isScaning, return.");
            return;
        }

        Logger.error("IotScanManager", "[startScan]");

        final int generation = ++scanGeneration;
        scanController.setListener(listener);
        long lastScanTime = ScanTimeStore.getLastScanTime();
        // 3600 * 1000 ms is one hour on the elapsedRealtime clock. For example, saved 1,000,000
        // and now 4,700,000 gives 3,700,000, which is above 3,600,000, so the config is fetched.
        if (SystemClock.elapsedRealtime() - lastScanTime > 3600 * 1000 && NetworkUtils2.isNetworkAvailable()) {
            ScanRequests.requestScanConfig(new ScanRequests.ScanCallback2() {
                @Override
                public void onResult(int status) {
                    // The time is saved only on HTTP 200, so a failed fetch is retried on the next
                    // start. Scanning starts either way, unless stopScan or a newer startScan ran meanwhile.
                    if (status == HttpURLConnection.HTTP_OK) {
                        ScanTimeStore.saveScanTime(SystemClock.elapsedRealtime());
                    }
                    if (generation == scanGeneration) {
                        scanController.startScan();
                    }
                }
            });
        } else {
            // Starts synchronously here, so the generation captured above is not used on this
            // path.
            scanController.startScan();
        }

        if (NetworkUtils2.isNetworkAvailable()) {
            // Check update for app config other info
            ScanRuleManager.getInstance().checkAllConfigs();
        }
    }

    public void stopScan() {
        Logger.error("IotScanManager", "[stopScan]");
        // Raising the generation first keeps a config callback that is still pending from
        // restarting the scan after this stop.
        scanGeneration++;

        if (null != scanController) {
            scanController.stopScan();
            scanController.setListener(null);
        }
    }

    /**
     * Collects the settings for the singleton: the flags default to false, and the app key and
     * context default to null.
     */
    public static class Builder {
        private String appKey;
        private boolean autoScan;
        private boolean persistent;
        private Context context;

        public Builder withContext(Context context) {
            // Keeps only the application context, so the singleton does not hold on to an
            // Activity. A null argument throws here.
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
         * Throws when no context was set. When an instance already exists, the call does nothing
         * and the builder's settings are discarded.
         */
        public void build() {
            if (null == context) {
                throw new IllegalArgumentException("Context should not be null!");
            }
            if (instance == null) {
                setInstance(new IotScanManager(this));
                // Rules load only on the first build, after the instance is set; startIotQrCode
                // reads them through getQrcodeRules.
                ScanRuleManager.getInstance().loadAll();
            }
        }
    }
}
