/*
 * Finds Wi-Fi devices by matching the SSIDs of nearby access points against the Wi-Fi scan rules
 * from ScanRuleManager. startScanning registers a broadcast receiver, requests platform scans and
 * queues a cancel message for the timeout. Scan-result broadcasts become messages for ScanHandler
 * on LooperManager's shared looper, which parses them and re-triggers a scan every few seconds
 * while the scanning flag is set. Each SSID that matches a rule becomes a DeviceInfo posted to
 * RxBus as a DeviceFoundEvent, unless its product code is missing from the database. stopScanning
 * clears the handler queue, unregisters the receiver and posts an event with a null device;
 * resultLock keeps the flag and the queue consistent across threads.
 */
package app.devicescan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.scan.model.BaseItem;
import app.scan.model.WifiItem;
import app.scan.model.WifiScanRuleBean;

import event.DeviceFoundEvent;

import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.rx.RxBus;

import device.scan.AppContext;
import device.scan.Logger;
import common.LooperManager;

import iot.scan.store.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.PatternSyntaxException;

/**
 * WiFi设备扫描器
 */
public class WifiDeviceScanner {


    /**
     * All scan work runs on this looper. A trigger that comes too soon after the last scan queues
     * the next trigger itself; otherwise the next trigger is queued only after a results message
     * arrives while scanning.
     */
    private class ScanHandler extends Handler {
        public ScanHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_POST_SCAN_RESULT:
                    // The list is parsed, and the next trigger queued, only while scanning is
                    // true. Checking the flag under resultLock means that once stopScanning has
                    // cleared the queue, no new trigger can be added after it.
                    synchronized (resultLock) {
                        if (msg.obj != null) {
                            final List<ScanResult> results = (List<ScanResult>) msg.obj;
                            if (scanning.get()) {
                                parseWifiAccessPoints(results);
                            }
                            if (scanning.get()) {
                                // With a 5 s re-trigger and the 20 s throttle below, most triggers
                                // only re-queue themselves until enough time has passed for the
                                // next platform scan.
                                Message scanMsg = scanHandler.obtainMessage(MSG_TRIGGER_SCAN);
                                scanHandler.sendMessageDelayed(scanMsg, WIFI_SCAN_TRIGGER_INTERVAL);
                            }
                        }
                    }
                    break;
                case MSG_CANCEL_SCAN: {
                    // startScanning queues this message with the timeout, so the stop runs on the
                    // handler thread.
                    stopScanning();
                    break;
                }
                case MSG_TRIGGER_SCAN: {
                    // 主动进行wifi扫描
                    //20S扫描一次，避免频繁触发
                    if (wifiManager != null && Math.abs(System.currentTimeMillis() - lastScanTime) > 20000) {
                        lastScanTime = System.currentTimeMillis();
                        // Results of this scan arrive later through the
                        // SCAN_RESULTS_AVAILABLE_ACTION broadcast, and that results message queues
                        // the next trigger. This branch does not queue one itself.
                        wifiManager.startScan();
                    } else if (wifiManager != null) {
                        synchronized (resultLock) {
                            // The hasMessages check keeps at most one pending trigger from this
                            // branch, so several triggers handled close together do not multiply.
                            // For example, after a scan at 0 s, a trigger at exactly 20 s still
                            // fails the strict check above, so the next scan starts at about 25 s.
                            if (scanning.get() && !scanHandler.hasMessages(MSG_TRIGGER_SCAN)) {
                                Message scanMsg = scanHandler.obtainMessage(MSG_TRIGGER_SCAN);
                                scanHandler.sendMessageDelayed(scanMsg, WIFI_SCAN_TRIGGER_INTERVAL);
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


    private BroadcastReceiver wifiReceiver;
    private static volatile WifiDeviceScanner instance;
    private static final int MSG_CANCEL_SCAN = 2;
    private static final int MSG_POST_SCAN_RESULT = 1;
    private static final int MSG_TRIGGER_SCAN = 3;
    /**
     * Delay in milliseconds before each queued trigger. Platform scans are limited separately to
     * one every 20 s.
     */
    private static final int WIFI_SCAN_TRIGGER_INTERVAL =  5 * 1000;
    private AtomicBoolean scanning = new AtomicBoolean(false);
    private final Object resultLock = new Object();
    /**
     * Starting at -1 makes the first throttle check pass, because any current time differs from it
     * by more than 20000 ms. Math.abs also lets a scan through if the clock was set back by more
     * than 20 s.
     */
    private long lastScanTime = -1;
    private WifiManager wifiManager = (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
    private List<DeviceInfo> devices = new ArrayList<>();
    private List<String> ignoredSsids = new ArrayList<>();
    private List<String> matchedSsids = new ArrayList<>();

    private Handler scanHandler = new ScanHandler(LooperManager.getInstance().getLooper());

    private WifiDeviceScanner() {

    }

    public static WifiDeviceScanner getInstance() {
        if (instance == null) {
            synchronized (WifiDeviceScanner.class) {
                if (instance == null) {
                    instance = new WifiDeviceScanner();
                }
            }
        }
        return instance;
    }

    // 响应wifi状态及扫描结果广播
    private void handleBroadcast(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            onWifiStateChanged(state);
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            // 当wifi扫描到可用/有变化时，异步返回SCAN_RESULTS_AVAILABLE_ACTION
            if (scanHandler != null) {
                // The results are read on the thread that delivers the broadcast and the list is
                // handed to the handler, so parsing always runs on the looper thread.
                List<ScanResult> results = wifiManager.getScanResults();
                Message msg = scanHandler.obtainMessage();
                msg.obj = results;
                msg.what = MSG_POST_SCAN_RESULT;
                scanHandler.sendMessage(msg);
            }
        }
    }

    // 解析AccessPoints中的信息
    private void parseWifiAccessPoints(List<ScanResult> list) {
        // Rules are fetched once per batch as fresh clones. If they have not loaded yet (null) or
        // are empty, the whole batch is dropped rather than kept for later.
        if (list == null || list.size() == 0){
            Logger.warn("WifiDeviceScanner","[parseWifiAccessPoints] list null."+(list==null));
            return;
        }
        List<WifiScanRuleBean> wifiRegexList = ScanRuleManager.getInstance().getWifiRules();
        if (wifiRegexList == null || wifiRegexList.size() == 0) {
            Logger.warn("WifiDeviceScanner","[parseWifiAccessPoints] wifiRegexList null."+(wifiRegexList==null));
            return;
        }

        try {
            for (ScanResult result : list) {
                int frequency = result.frequency;
                boolean is5G = (frequency > 4900 && frequency < 5900);
                // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz and are skipped,
                // so 5180 is dropped while 2437 is kept. Empty SSIDs, ad-hoc ([IBSS]) networks and
                // SSIDs already ignored in this scan are skipped too.
                if (result.SSID == null || result.SSID.length() == 0 ||
                        result.capabilities.contains("[IBSS]") || is5G || ignoredSsids.contains(result.SSID)) {
                    continue;
                }

                boolean matchFound = false;

                for (WifiScanRuleBean checkbean : wifiRegexList) {
                    // SSID匹配规则
                    String matchSSIDRegex = checkbean.getMainRegex();
                    if (TextUtils.isEmpty(matchSSIDRegex)) {
                        continue;
                    }

                    // String.matches needs the whole SSID to fit the rule's pattern. An invalid
                    // pattern throws PatternSyntaxException, which ends parsing of the rest of
                    // this batch. Every matching rule, not just the first, builds and posts its
                    // own event.
                    if (result.SSID.matches(matchSSIDRegex)) {
                        if (!matchedSsids.contains(result.SSID)) {
                            matchedSsids.add(result.SSID);
                        }
                        String vendorCode = checkbean.getVendorCode();
                        String firstCode = "";

                        DeviceInfo deviceInfo = new DeviceInfo();
                        // The config type stays 0 unless the mode slot yields a number further
                        // down.
                        deviceInfo.setConfigType(0);
                        deviceInfo.setDeviceSSID(result.SSID);
                        deviceInfo.setVendorCode(checkbean.getVendorCode());
                        deviceInfo.setDeviceMac(result.BSSID);
                        deviceInfo.setLevel(result.level);

                        StringBuffer stringBuffer = new StringBuffer(result.SSID);
                        // 获取一级分类
                        WifiItem typeItem = checkbean.getType();
                        if (typeItem != null) {
                            int position = typeItem.getPosition();
                            String product = null;
                            // Every slot slices the SSID the same way. The position must be above
                            // 0 and no more than the SSID length. The slice then takes length
                            // characters when they fit, otherwise the rest of the SSID. For
                            // "AB12CD34", position 2 and length 2 give "12"; length 10 gives
                            // "12CD34"; position 8 gives "".
                            if (position > 0 && position <= stringBuffer.length()) {
                                if (typeItem.getLength() > 0 && stringBuffer.length() >= (position + typeItem.getLength())) {
                                    product = stringBuffer.substring(position, position + typeItem.getLength());
                                } else {
                                    product = stringBuffer.substring(position);
                                }
                            }
                            // An empty slice, such as one from a position equal to the SSID
                            // length, falls back to this slot's default string.
                            if (TextUtils.isEmpty(product)) {
                                product = typeItem.getDfStr();
                            }
                            String subCode = null;
                            // 获取二级型号
                            WifiItem subTypeItem = checkbean.getSubtype();
                            if (subTypeItem != null) {
                                int subPosition = subTypeItem.getPosition();
                                String subProduct = null;
                                if (subPosition > 0 && subPosition <= stringBuffer.length()) {
                                    if (subTypeItem.getLength() > 0 && stringBuffer.length() >= (subPosition + subTypeItem.getLength())) {
                                        subProduct = stringBuffer.substring(subPosition, subPosition + subTypeItem.getLength());
                                    } else {
                                        subProduct = stringBuffer.substring(subPosition);
                                    }
                                }
                                if (TextUtils.isEmpty(subProduct)) {
                                    subProduct = subTypeItem.getDfStr();
                                }
                                // subCode stays null when the rule has no subtype slot, and it is
                                // passed to the lookup as null.
                                subCode = subProduct;
                            }

                            if (!TextUtils.isEmpty(product)) {
                                // 使用 SSID 规则中的vendorCode，而非 ProductCodeInfo 中的vendorCode
                                ProductCodeInfo cpInfo = DbUtils.queryProductCodeInfoByCodes(vendorCode, product, subCode);
                                if (cpInfo == null) {
                                    Logger.error("WifiDeviceScanner", "Wifi device not in procut configs");
                                    // break leaves the rule loop for this SSID without posting an
                                    // event. Unless an earlier rule already matched, the SSID is
                                    // then added to ignoredSsids below.
                                    break;
                                }
                                String vendorName = cpInfo.getVendorName();
                                long mainCode = cpInfo.getMainCode();
                                deviceInfo.setClassId(mainCode);
                                deviceInfo.setCategory(cpInfo.getCategory());
                                // The display name is the vendor name plus the sub-name, otherwise
                                // the vendor name plus the main name. When neither is present, no
                                // name is set.
                                if (!TextUtils.isEmpty(cpInfo.getSubName())) {
                                    deviceInfo.setName(vendorName + cpInfo.getSubName());
                                } else if (!TextUtils.isEmpty(cpInfo.getMainName())) {
                                    deviceInfo.setName(vendorName + cpInfo.getMainName());
                                }
                                // firstCode is set only after a successful lookup, so the serial
                                // below is built only for devices whose product was found.
                                firstCode = product;
                            } else {
                                Logger.error("WifiDeviceScanner", "Wifi device type is null");
                            }
                        }

                        BaseItem snItem = checkbean.getSn();
                        if (snItem != null) {
                            int position = snItem.getPosition();
                            String sn = null;
                            if (snItem.getPosition() > 0 && position <= stringBuffer.length()) {
                                if (snItem.getLength() > 0 && stringBuffer.length() >= (position + snItem.getLength())) {
                                    sn = stringBuffer.substring(position, position + snItem.getLength());
                                } else {
                                    sn = stringBuffer.substring(position);
                                }
                            }
                            if (TextUtils.isEmpty(sn) && typeItem != null) {
                                // This fallback takes the type slot's default string, not one from
                                // the sn slot.
                                sn = typeItem.getDfStr();
                            }
                            // 若sn为空，不跳过当前的规则项解析
                            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(firstCode)) {
                                // The serial is the upper-cased type code followed by the sn
                                // slice: type "ab" and sn "0042" give "AB0042".
                                deviceInfo.setDeviceSn(firstCode.toUpperCase() + sn);
                            }
                        }

                        BaseItem modeItem = checkbean.getMode();
                        if (modeItem != null) {
                            int position = modeItem.getPosition();
                            String mode = null;
                            int modeValue = -1;
                            if (modeItem.getPosition() > 0 && position <= stringBuffer.length()) {
                                if (modeItem.getLength() > 0 && stringBuffer.length() >= (position + modeItem.getLength())) {
                                    mode = stringBuffer.substring(position, position + modeItem.getLength());
                                } else {
                                    mode = stringBuffer.substring(position);
                                }
                                try {
                                    // The slice must parse as a decimal int: "3" gives config type
                                    // 3. "x3" or an empty slice throws, which clears mode and
                                    // leaves the config type at 0.
                                    modeValue = Integer.valueOf(mode);
                                } catch (NumberFormatException e) {
                                    mode = null;
                                }
                            }
                            if (TextUtils.isEmpty(mode) && typeItem != null) {
                                modeValue = typeItem.getDfInt();
                            }
                            // 若mode为空，不跳过当前的规则项解析
                            if (!TextUtils.isEmpty(mode)) {
                                deviceInfo.setConfigType(modeValue);
                            }
                        }

                        // Posted from the handler thread, once for each rule the SSID matched.
                        RxBus.getInstance().post(new DeviceFoundEvent(deviceInfo, 0, 0));
                        matchFound = true;
                    }
                }
                // ignoredSsids is cleared when a scan starts, so an SSID that matched no rule (or no
                // product yet) is skipped for the rest of this scan only.
                if (!matchFound && !ignoredSsids.contains(result.SSID)) {
                    ignoredSsids.add(result.SSID);
                }
            }
        } catch (PatternSyntaxException e) {
            Logger.error("WifiDeviceScanner", " parseWifiAccessPoints PatternSyntaxException e" + e);
        }
    }

    /**
     * 返回当前wifi是否开启
     */
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * wifi状态发生改变时
     *
     * @param wifiState
     */
    private void onWifiStateChanged(int wifiState) {
        return;
    }


    /**
     * 注册wifi广播监听接口
     */
    public void registerReceiver() {
        // Listens for Wi-Fi state changes and scan-result broadcasts. The receiver is kept in
        // wifiReceiver so stopScanning can unregister it. startScanning calls this only when going
        // from idle to scanning.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleBroadcast(intent);
            }
        };
        AppContext.context.registerReceiver(wifiReceiver, intentFilter);
    }


    /**
     * 开启wifi设备扫描，扫描到的设备通过RxBus事件返回
     * @param minTimeout
     *            单位： 毫秒
     */
    public synchronized boolean startScanning(int minTimeout) {
        // A timeout of 0 is accepted and queues the cancel at once, so only negative values are
        // rejected. When Wi-Fi is not enabled, the call returns false and leaves the state
        // unchanged.
        if (minTimeout < 0) {
            Logger.info("WifiDeviceScanner", "[startScanning] timeout<0 : " + minTimeout);
            return false;
        }
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            Logger.info("WifiDeviceScanner", "[startScanning] wifi disable.");
            return false;
        }

        if (!scanning.get()) {
            // The flag is set before the receiver is registered, so results that arrive straight
            // away are parsed rather than dropped by the handler's scanning check.
            scanning.set(true);
            registerReceiver();
            devices.clear();
            // Clearing ignoredSsids lets SSIDs skipped during an earlier scan be matched again.
            ignoredSsids.clear();
            Message triggerMsg = scanHandler.obtainMessage(MSG_TRIGGER_SCAN);
            scanHandler.sendMessageDelayed(triggerMsg, WIFI_SCAN_TRIGGER_INTERVAL);

            //20S扫描一次，避免频繁触发
            if (Math.abs(System.currentTimeMillis() - lastScanTime) > 20 * 1000) {
                wifiManager.startScan();
                lastScanTime = System.currentTimeMillis();
            }
            // The cached results from the last platform scan are posted at once, so devices
            // already in range are reported without waiting for a new scan.
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null) {
                Message msg = scanHandler.obtainMessage();
                msg.what = MSG_POST_SCAN_RESULT;
                msg.obj = results;
                scanHandler.sendMessage(msg);
            }
            Logger.info("WifiDeviceScanner", " startScanning ");
            Message cancelScan = scanHandler.obtainMessage(MSG_CANCEL_SCAN);
            scanHandler.sendMessageDelayed(cancelScan, minTimeout);
        }else{
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null) {
                Message msg = scanHandler.obtainMessage();
                msg.what = MSG_POST_SCAN_RESULT;
                msg.obj = results;
                scanHandler.sendMessage(msg);
            }
            // While a scan is already running, a new call restarts nothing. It reposts the cached
            // results and replaces the cancel timer, so start(30000) at 0 s and start(30000) again
            // at 20 s stop the scan at 50 s.
            scanHandler.removeMessages(MSG_CANCEL_SCAN);
            Message cancelScan = scanHandler.obtainMessage(MSG_CANCEL_SCAN);
            scanHandler.sendMessageDelayed(cancelScan, minTimeout);
        }
        return true;
    }

    /**
     * 停止wifi设备扫描
     */
    public synchronized void stopScanning() {
        // Can be called whether or not a scan is running. The receiver is unregistered only if one
        // is registered, and the event with a null device is posted every time.
        Logger.info("WifiDeviceScanner", " stopScanning ");
        if (wifiReceiver != null) {
            AppContext.context.unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        if (scanning.get()) {
            synchronized (resultLock) {
                // Clearing the queue and the flag together under resultLock means a results
                // message being handled either sees scanning as false or queues its trigger before
                // the queue is cleared. As a result, no trigger or pending cancel outlives the
                // stop.
                scanHandler.removeCallbacksAndMessages(null);
                scanning.set(false);
            }
        }
        // 返回扫描完成事件
        RxBus.getInstance().post(new DeviceFoundEvent(null, 0, 2));
    }


}
