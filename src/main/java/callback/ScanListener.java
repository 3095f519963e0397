package callback;

import com.vivo.iot.sdk.db.DeviceInfo;

/** Receives a discovery's results from IotScanManager.startScan; both methods may be left out. */
public interface ScanListener {
    /** A device seen for the first time in this discovery, on a scanner's thread. */
    default void onDeviceFound(DeviceInfo device) {
    }

    /** All scanners have stopped. */
    default void onScanFinished() {
    }
}
