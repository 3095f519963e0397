/*
 * Gives the shadow WifiManager two access points, one ordinary and one whose SSID matches a device
 * rule. It then runs WifiDeviceScanner on LooperManager's looper and checks that only the matching
 * one is reported, with its name, class id and serial.
 */
package app.devicescan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.vivo.iot.sdk.IotTestSupport;
import com.vivo.iot.sdk.db.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import common.LooperManager;

@RunWith(RobolectricTestRunner.class)
public class WifiDeviceScannerTest {
    /**
     * An open 2.4 GHz access point (2437 MHz is channel 6) with a fixed BSSID. Only the SSID
     * differs between entries.
     */
    private static ScanResult ap(String ssid) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "02:00:00:00:00:01";
        r.capabilities = "[ESS]";
        r.frequency = 2437;
        r.level = -50;
        return r;
    }

    @Test
    public void softApSsidMatchingTheRuleIsNamedFromTheProductTable() throws Exception {
        Context app = IotTestSupport.freshSdk();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(ap("HomeNet"), ap("vivo-PL01-A1B2")));
        IotTestSupport.Events events = new IotTestSupport.Events();

        WifiDeviceScanner.getInstance().startScanning(60000);
        // One idle runs the scan work queued on that looper before stopScanning is called.
        shadowOf(LooperManager.getInstance().getLooper()).idle();
        WifiDeviceScanner.getInstance().stopScanning();
        events.close();

        assertEquals(1, events.found.size());
        DeviceInfo device = events.found.get(0).getDevice();
        assertEquals("vivo Smart Plug Mini", device.getName());
        assertEquals(101, device.getClassId());
        // The expected serial joins PL from PL01 with the SSID's final part A1B2.
        assertEquals("PLA1B2", device.getDeviceSn());
    }
}
