/*
 * Loads and serves the device scan rules for BLE, Wi-Fi and QR codes, plus the product code and
 * device configuration. Building the instance through getInstance starts loadAll on a
 * ThreadPoolManager thread. That task reads each config from the downloaded file recorded in
 * DbUtils when its MD5 matches, otherwise from a bundled asset, then parses it and swaps the
 * result in under a lock for that kind. The getters copy the lists under the same locks, so they
 * return null until the first load has finished. checkAllConfigs separately asks ScanRequests for
 * newer files when the stored ones are missing, corrupt or old.
 */
package app.devicescan;

import android.os.SystemClock;
import android.text.TextUtils;

import app.scan.model.BleScanRuleBean;
import app.scan.model.WifiScanRuleBean;

import com.vivo.iot.sdk.db.ProductCodeInfo;

import common.ConfigJsonParser;
import device.scan.IoUtils;
import device.scan.Logger;
import common.Md5Utils;
import device.scan.ScanRequests;
import device.scan.ScanRuleParser;
import common.ThreadPoolManager;

import iot.scan.store.ConfigFileInfo;
import iot.scan.store.DbUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 扫描规则管理
 */
public class ScanRuleManager {

    private static volatile ScanRuleManager instance;
    /**
     * Each rule list has its own lock, so reloading one kind never blocks readers of another.
     */
    private static final Object wifiLock = new Object();
    private static final Object bleLock = new Object();
    private static final Object productLock = new Object();
    private static final Object qrcodeLock = new Object();
    // 扫描规则
    private List<BleScanRuleBean> bleRules;

    private List<WifiScanRuleBean> wifiRules;

    private List<QrcodeScanRule> qrcodeRules;

    private ScanRuleManager() {
        loadAll();
    }

    /**
     * 检查各规则配置是否需要更新
     */
    public void checkAllConfigs() {
        // The checks run one after another on a single pool thread, which keeps the database
        // queries and MD5 hashing off the caller's thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                checkConfig("wifi");
                checkConfig("ble");
                checkConfig("products");
            }
        });
    }

    /**
     * Chooses which version number to send with an update request. It sends 0 when there is no
     * database row, no file name, a missing file or an MD5 mismatch. It sends the stored version
     * when the file is valid but too old. Otherwise it requests nothing.
     */
    private void checkConfig(String fileType) {
        ConfigFileInfo info = DbUtils.queryConfigFileInfo(fileType);
        long currentTime = SystemClock.elapsedRealtime();
        if (info != null) {
            // The age is the elapsed-realtime clock minus the stored update time. For example, an
            // age of 50 hours (180000000 ms) is above 172800000 ms and so requests an update.
            long updateLast = currentTime - info.getUpdateTime();
            String fileName = info.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                File ruleFile = new File(fileName);
                if (!ruleFile.exists() || !TextUtils.equals(Md5Utils.getFileMd5(ruleFile), info.getMd5())) {
                    Logger.warn("GlobalScanManager", "[checkConfig] file not exist or md5 invalid type:" + fileType);
                    ScanRequests.requestConfigUpdate(0, fileType);
                } else if (updateLast > 172800000L || updateLast < 0) {
                    // 距上次更新超过48小时
                    Logger.warn("GlobalScanManager", "[checkConfig] time longer, update:" + updateLast + ", type:" + fileType);
                    // Also reached when the age is negative, which happens whenever the stored
                    // time is ahead of the current elapsed-realtime reading.
                    ScanRequests.requestConfigUpdate(info.getVersion(), fileType);
                } else {
                    Logger.warn("GlobalScanManager", "[checkConfig] latest update, diffTime:" + updateLast + ", type:" + fileType);
                }
            } else {
                Logger.warn("GlobalScanManager", "[checkConfig] path empty." + info.toString() + ", type:" + fileType);
                ScanRequests.requestConfigUpdate(0, fileType);
            }
        } else {
            Logger.warn("GlobalScanManager", "[checkConfig] db query not exist, type:" + fileType);
            ScanRequests.requestConfigUpdate(0, fileType);
        }
    }


    /**
     * Double-checked locking on the volatile field means only the first caller builds the
     * instance, and building it also schedules the first load.
     */
    public static ScanRuleManager getInstance() {
        if (instance == null) {
            synchronized (ScanRuleManager.class) {
                if (instance == null) {
                    instance = new ScanRuleManager();
                }
            }
        }
        return instance;
    }


    /**
     * 读取规则文件内容，若本地文件不存在、校验失败或内容为空，则使用默认文件
     */
    private String readRuleText(String rulePath, String defaultFile) {
        String json = "";
        // The rulePath argument is a config type key such as "ble", used to look up the database
        // row, not a file path.
        ConfigFileInfo info = DbUtils.queryConfigFileInfo(rulePath);
        if (info != null) {
            String fileName = info.getFileName();
            // A null file name becomes an empty path, which fails exists() and so falls through to
            // the bundled asset.
            File ruleFile = new File(fileName == null ? "" : fileName);
            if (ruleFile.exists() && TextUtils.equals(Md5Utils.getFileMd5(ruleFile), info.getMd5())) {
                json = IoUtils.readFile(fileName);
            }
        }
        if (TextUtils.isEmpty(json)) {
            json = IoUtils.readAsset(defaultFile);
        }
        return json;
    }

    private void loadQrcodeRules() {
        String json = readRuleText("qrcode", "qrcode_scan_rule.xml");
        List<QrcodeScanRule> rules = ScanRuleParser.parseQrScanRules(json);
        // Parsing happens outside the lock, so readers wait only for the reference swap and see
        // either the old list or the new one, never a partly built one.
        synchronized (qrcodeLock) {
            qrcodeRules = rules;
        }
    }

    private void loadBleRules() {
        String json = readRuleText("ble", "ble_scan_rule.xml");
        List<BleScanRuleBean> rules = ScanRuleParser.parseScanRules(json);
        synchronized (bleLock) {
            bleRules = rules;
        }
    }

    private void loadWifiRules() {
        String json = readRuleText("wifi", "wifi_scan_rule.xml");
        List<WifiScanRuleBean> rules = ScanRuleParser.parseScanDevices(json);
        synchronized (wifiLock) {
            wifiRules = rules;
        }
    }

    private void loadProducts() {
        String json = readRuleText("products", "product_codes.json");
        ArrayList<ProductCodeInfo> cps = new ArrayList<>();
        ConfigJsonParser.parseProductCodes(json, cps);
        // Product codes are stored through DbUtils instead of in a field, so this class has no
        // getter for them.
        DbUtils.addProductCodeInfos(cps);
    }

    private void loadDevices(){
        // Devices always come from the bundled asset; no downloaded copy or MD5 check is involved.
        ConfigJsonParser.parseDevices(IoUtils.readAsset("devices.json"));
    }

    /**
     * Runs all five loads one after another in one pool task, with devices and products before the
     * rule lists. Because the method is public, calling it again reloads everything and replaces
     * each list as a whole.
     */
    public void loadAll(){
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadDevices();
                loadProducts();
                loadBleRules();
                loadWifiRules();
                loadQrcodeRules();
            }
        });
    }


    /**
     * Returns null until the first load finishes. Otherwise it builds a new list of clones on
     * every call, so a caller can reorder or remove entries without changing the stored list or
     * what other callers receive.
     */
    public List<BleScanRuleBean> getBleRules() {
        synchronized (bleLock) {
            if (bleRules == null) {
                return null;
            }
            List<BleScanRuleBean> list = new ArrayList<>();
            for (BleScanRuleBean rule : bleRules) {
                list.add(rule.clone());
            }
            return list;
        }
    }

    /**
     * Same contract as getBleRules: null before the first load, otherwise a fresh list of cloned
     * QR code rules.
     */
    public List<QrcodeScanRule> getQrcodeRules() {
        synchronized (qrcodeLock) {
            if (qrcodeRules == null) {
                return null;
            }
            List<QrcodeScanRule> list = new ArrayList<>();
            for (QrcodeScanRule rule : qrcodeRules) {
                list.add(rule.clone());
            }
            return list;
        }
    }

    /**
     * WifiDeviceScanner calls this once per batch of scan results, so each batch works on its own
     * copy of the rules.
     */
    public List<WifiScanRuleBean> getWifiRules() {
        synchronized (wifiLock) {
            if (wifiRules == null) {
                return null;
            }
            List<WifiScanRuleBean> wifiList = new ArrayList<>();
            for (WifiScanRuleBean bean : wifiRules) {
                wifiList.add(bean.clone());
            }
            return wifiList;
        }
    }
}
