/*
 * Checks that the scan manager turns an IoT QR payload into a device record and then starts the
 * home app with that record. freshSdk resets the SDK singletons and waits for the rule assets, so
 * parsing uses a loaded product table. A plain URL and an unknown product code both give null,
 * while the known code gives the asserted fields.
 */
package com.vivo.iot.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vivo.iot.sdk.db.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IotScanManagerTest {
    @Test
    public void iotQrCodeIsParsedIntoADeviceAndHandedToTheHomeIotApp() throws Exception {
        Application app = IotTestSupport.freshSdk();
        IotScanManager manager = IotScanManager.getInstance();
        // A URL that merely ends in a product segment is not accepted as a device code.
        assertNull(manager.startIotQrCode("https://example.com/VIOT-PL01"));
        assertNull(manager.startIotQrCode("VIOT-ZZ99-A1B2C3D4E5F6-0")); // no such product

        DeviceInfo device = manager.startIotQrCode("VIOT-PL01-A1B2C3D4E5F6-0");
        assertEquals("vivo Smart Plug Mini", device.getName());
        assertEquals(101, device.getClassId());
        assertEquals("1001", device.getVendorId());
        assertEquals("PLA1B2C3D4E5F6", device.getDeviceSn());
        assertEquals(0, device.getConfigType());

        // Success here means an activity start on the application, whose intent carries the device
        // as JSON under config_json, checked through its vendorId.
        assertTrue(manager.startConfigIotDevice(app, device));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("vivo.intent.action.VHOME_INNER_JUMP", sent.getAction());
        assertTrue(sent.getStringExtra("config_json").contains("\"vendorId\":\"1001\""));
    }
}
