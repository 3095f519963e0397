/*
 * Runs one SSDP scan through the UPnP service against a loopback LAN peer and checks what reaches
 * the event bus and the database. The Wi-Fi connection info supplies the SSID stored on each found
 * device. The Events collector is registered before the scan and unregistered in finally even when
 * the scan fails.
 */
package com.vivo.iot.sdk.devicescan.upnp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;

import com.vivo.iot.sdk.IotTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import event.DeviceFoundEvent;
import iot.scan.store.DbUtils;
import standin.iot.LanDevicePeer;

@RunWith(RobolectricTestRunner.class)
public class UPnPIntentServiceTest {
    @Test
    public void ssdpSearchFindsTheLoopbackPeerInBothPhases() throws Exception {
        Context app = IotTestSupport.freshSdk();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder()
                .setSsid("HomeNet".getBytes(StandardCharsets.UTF_8)).setRssi(-40).build());
        IotTestSupport.Events events = new IotTestSupport.Events();
        try (LanDevicePeer peer = new LanDevicePeer("stb-0001", "skyworth")) {
            peer.useAsLanSettings();
            UPnPIntentService service = Robolectric.buildService(UPnPIntentService.class).create().get();
            // onHandleIntent is called directly instead of through startService, with the scan
            // action the service handles.
            service.onHandleIntent(new Intent("com.vivo.vhome.devicescan.ssdp.action.scan"));
            // The peer counts the searches it received: two, one per phase.
            assertEquals(2, peer.searches());
        } finally {
            events.close();
        }
        // Two events arrive, one per reply, and each must describe the same peer.
        assertEquals(2, events.found.size()); // iot:rootdevice reply, then the AVTransport reply
        for (DeviceFoundEvent e : events.found) {
            assertEquals(2, e.getSource());
            assertEquals("Skyworth Set-top Box", e.getDevice().getName());
            assertEquals("stb-0001", e.getDevice().getDeviceMac());
            // Joining both SSID fields passes whether the SSID landed in the 2.4 GHz or the 5 GHz
            // slot, provided the other holds an empty string.
            assertEquals("HomeNet", e.getDevice().getSsid_24() + e.getDevice().getSsid_5());
        }
        // The peer's manufacturer id is persisted under its address.
        assertEquals("skyworth", DbUtils.queryManufacturerId("stb-0001"));
    }
}
