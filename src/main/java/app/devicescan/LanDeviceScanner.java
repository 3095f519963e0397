/*
 * Runs a UPnP discovery scan on the local network for a limited time. startLanDeviceScan starts
 * the scan and queues a stop on a handler bound to LooperManager's shared looper.
 * stopLanDeviceScan, called by that timer or directly, ends the scan and posts a DeviceFoundEvent
 * with a null device to RxBus.
 */
package app.devicescan;

import android.os.Handler;

import com.vivo.iot.sdk.devicescan.upnp.UPnPIntentService;
import com.vivo.iot.sdk.rx.RxBus;

import event.DeviceFoundEvent;

import device.scan.Logger;
import common.LooperManager;

/**
 * 局域网设备扫描器
 */
public class LanDeviceScanner {

    public static volatile LanDeviceScanner instance;

    private Handler handler = new Handler(LooperManager.getInstance().getLooper());

    private LanDeviceScanner() {

    }

    public static LanDeviceScanner getInstance() {
        if (instance == null) {
            synchronized (LanDeviceScanner.class) {
                if (instance == null) {
                    instance = new LanDeviceScanner();
                }
            }
        }
        return instance;
    }

    /**
     * 开启局域网设备扫描，超时后自动停止
     */
    public boolean startLanDeviceScan(int timeout) {
        if (timeout <= 0) {
            return false;
        }
        Logger.info("LanDeviceScanner", "startLanDeviceScan");
        UPnPIntentService.startScan(timeout);
        // Dropping any pending stop before queuing a new one restarts the timer. For example,
        // start(10000) and then start(5000) three seconds later stops the scan at 8 s, not at 10
        // s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLanDeviceScan();
            }
        }, timeout);
        return true;
    }

    /**
     * 停止局域网设备扫描
     */
    public synchronized void stopLanDeviceScan() {
        // Cancelling the timer here stops a manual stop from being repeated later. The event below
        // is posted even when no scan was running.
        handler.removeCallbacksAndMessages(null);
        UPnPIntentService.stopScan();
        RxBus.getInstance().post(new DeviceFoundEvent(null, 2, 2));
    }

}
