/*
 * startScan registers on RxBus and starts the Wi-Fi (0), BLE (1) and LAN (2) scanners, counting
 * any that fail to start as already stopped. onDeviceFoundEvent passes new devices from state-0
 * events to the listener and sends state-2 stop events to onScannerStopped. The third distinct
 * stopped source ends the run, unregisters from RxBus and calls onScanFinished. scanning keeps
 * runs from overlapping, and found is cleared at each start.
 */
package device.scan;

import android.text.TextUtils;

import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.rx.RxBus;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.devicescan.BleDeviceScanner;
import app.devicescan.LanDeviceScanner;
import app.devicescan.WifiDeviceScanner;
import callback.ScanListener;
import event.DeviceFoundEvent;

/**
 * Runs one discovery over the Wi-Fi, BLE and LAN scanners. Their DeviceFoundEvents arrive on
 * RxBus; each device is handed to the listener once (keyed by MAC), and the discovery ends when
 * all three scanners have posted their stop event.
 */
public class ScanController {
    private static final String TAG = "ScanController";
    static final int WIFI_TIMEOUT = 15000;
    static final int BLE_TIMEOUT = 15000;
    static final int LAN_TIMEOUT = 20000;

    /**
     * True from startScan until all three sources have stopped; compareAndSet lets only one start
     * and one finish succeed per run.
     */
    private final AtomicBoolean scanning = new AtomicBoolean(false);
    private final Map<String, DeviceInfo> found = new ConcurrentHashMap<>();
    /**
     * Sources that have stopped in this run; being a set, a repeated stop from one source counts
     * once. Guarded by its own lock.
     */
    private final Set<Integer> stopped = new HashSet<>();
    private volatile ScanListener listener;

    public boolean isScanning() {
        return scanning.get();
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public boolean hasFoundDevice(String mac) {
        return !TextUtils.isEmpty(mac) && found.containsKey(mac);
    }

    public void startScan() {
        // A call while a run is active is ignored and does not restart the scanners.
        if (!scanning.compareAndSet(false, true)) {
            return;
        }
        found.clear();
        synchronized (stopped) {
            stopped.clear();
        }
        // Registered before any scanner starts, so events a scanner posts as it starts reach this
        // controller.
        RxBus.getInstance().register(this);
        Logger.info(TAG, "[startScan]");
        // A scanner that cannot start is counted as stopped here; if all three fail, the run
        // finishes inside startScan.
        if (!WifiDeviceScanner.getInstance().startScanning(WIFI_TIMEOUT)) {
            onScannerStopped(0);
        }
        if (!BleDeviceScanner.getInstance().startScanning(BLE_TIMEOUT)) {
            onScannerStopped(1);
        }
        if (!LanDeviceScanner.getInstance().startLanDeviceScan(LAN_TIMEOUT)) {
            onScannerStopped(2);
        }
    }

    public void stopScan() {
        // scanning stays true here; the run ends only when onScannerStopped has seen all three
        // sources.
        if (!scanning.get()) {
            return;
        }
        Logger.info(TAG, "[stopScan]");
        WifiDeviceScanner.getInstance().stopScanning();
        BleDeviceScanner.getInstance().stopScanning();
        LanDeviceScanner.getInstance().stopLanDeviceScan();
    }

    @RxBus.Subscribe
    public void onDeviceFoundEvent(DeviceFoundEvent event) {
        // Stop events are handled even when scanning is false; onScannerStopped then only adds the
        // source to the set.
        if (event.getState() == 2) {
            onScannerStopped(event.getSource());
            return;
        }
        DeviceInfo device = event.getDevice();
        if (event.getState() != 0 || device == null || !scanning.get()) {
            return;
        }
        // MAC is the key, with SSID for devices without one; for example, MAC "AA" reported by
        // both Wi-Fi and BLE gives one callback, because putIfAbsent lets only the first report
        // through.
        String key = TextUtils.isEmpty(device.getDeviceMac()) ? device.getDeviceSSID() : device.getDeviceMac();
        if (key == null || found.putIfAbsent(key, device) != null) {
            return;
        }
        Logger.info(TAG, "[found] source=" + event.getSource() + " name=" + device.getName()
                + " mac=" + device.getDeviceMac() + " classId=" + device.getClassId());
        ScanListener l = listener;
        if (l != null) {
            l.onDeviceFound(device);
        }
    }

    private void onScannerStopped(int source) {
        synchronized (stopped) {
            stopped.add(source);
            // The compareAndSet keeps a stop arriving after the finish, with the set already at
            // three, from finishing the run a second time.
            if (stopped.size() < 3 || !scanning.compareAndSet(true, false)) {
                return;
            }
        }
        // Runs outside the lock, so the listener is called without holding stopped.
        RxBus.getInstance().unregister(this);
        Logger.info(TAG, "[finished] devices=" + found.size());
        ScanListener l = listener;
        if (l != null) {
            l.onScanFinished();
        }
    }
}
