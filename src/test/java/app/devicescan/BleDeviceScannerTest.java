/*
 * Robolectric tests of BleDeviceScanner. A shadow adapter is given one advertisement, the scan
 * work runs on WorkerThread's looper, and IotTestSupport.Events collects the found events. The
 * other test turns Bluetooth support off and expects startScanning to refuse.
 */
package app.devicescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.vivo.iot.sdk.IotTestSupport;
import com.vivo.iot.sdk.db.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.nio.charset.StandardCharsets;

import device.scan.WorkerThread;

@RunWith(RobolectricTestRunner.class)
public class BleDeviceScannerTest {
    /** An advertisement holding only a complete local name (AD type 0x09). */
    static ScanResult advertising(BluetoothAdapter adapter, String mac, String name) {
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        // One AD structure is a length byte (the type byte plus the name bytes), the type, then
        // the name. For the 14-character name used below, that is 15, 0x09 and 14 bytes, 16 bytes
        // in all.
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09;
        System.arraycopy(n, 0, record, 2, n.length);
        // The advertiser's address comes from the adapter's remote device for mac. The RSSI is -60
        // and the timestamp 0.
        return new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(record), -60, 0);
    }

    @Test
    public void advertisedNameMatchingTheRuleIsNamedFromTheProductTable() throws Exception {
        Context app = IotTestSupport.freshSdk();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advertising(adapter, "00:11:22:33:44:55", "VBLE_LT02_3C4D"));
        IotTestSupport.Events events = new IotTestSupport.Events();

        BleDeviceScanner.getInstance().startScanning(60000);
        // The looper is idled three times, so work that earlier runs posted to it also runs before
        // scanning stops.
        for (int i = 0; i < 3; i++) {
            shadowOf(WorkerThread.getInstance().getLooper()).idle();
        }
        BleDeviceScanner.getInstance().stopScanning();
        events.close();

        assertEquals(1, events.found.size());
        DeviceInfo device = events.found.get(0).getDevice();
        // The name keeps the advertised suffix 3C4D, and the MAC is the advertiser's address as
        // given.
        assertEquals("vivo Smart Lamp 3C4D", device.getName());
        assertEquals(102, device.getClassId());
        assertEquals("00:11:22:33:44:55", device.getDeviceMac());
    }

    @Test
    public void noBluetoothOnTheDeviceRefusesTheScan() throws Exception {
        // Support is switched off before freshSdk is called, and startScanning must then return
        // false.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        IotTestSupport.freshSdk();
        assertFalse(BleDeviceScanner.getInstance().startScanning(15000));
    }
}
