/*
 * Drives the SDK sample activity through one discovery run against local fakes: a soft-AP in the
 * Wi-Fi scan results, one BLE advertisement, and a LAN peer and config server on loopback. All of
 * these are set up before Start is clicked. The loop then hands any recorded UPnP service start to
 * a built service, idles the main looper and polls until every address in MACS is reported found
 * or the 40-second deadline passes. After that it clicks Stop.
 */
package com.vivo.iot.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.Consumer;

import app.devicescan.ScanRuleManager;
import com.vivo.iot.sdk.devicescan.upnp.UPnPIntentService;
import device.scan.AppContext;
import standin.iot.ConfigServer;
import standin.iot.LanDevicePeer;

/**
 * The start command's part for the SDK sample (MainActivity): puts one soft-AP in the Wi-Fi
 * shadow's scan results, one advertiser in the BLE scanner shadow, starts the LAN device and
 * config server stand-ins on loopback, presses Start, runs the SSDP service Robolectric only
 * records, and presses Stop once the three devices are in (or after 40 s). The discovery shows in
 * the log (ScanController "[found]" lines).
 */
public class SampleDiscoveryHook implements Consumer<Activity> {
    /**
     * One address per discovery path, in order: the soft-AP BSSID, the BLE device address and the
     * LAN peer's id; found() counts them through the manager.
     */
    static final String[] MACS = {"02:00:00:00:00:01", "00:11:22:33:44:55", "stb-0001"};

    @Override
    public void accept(Activity activity) {
        // Routes Robolectric's log to standard output so the scan log lines appear in the run's
        // output.
        ShadowLog.stream = System.out;
        Context ctx = AppContext.context;
        // try-with-resources closes both peers when the run ends, also when it throws.
        try (LanDevicePeer peer = new LanDevicePeer(MACS[2], "skyworth");
             ConfigServer config = new ConfigServer(Collections.emptyMap(), 0)) {
            peer.useAsLanSettings();
            config.useAsConfigSettings();
            WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            ScanResult ap = new ScanResult();
            ap.SSID = "vivo-PL01-A1B2";
            ap.BSSID = MACS[0];
            ap.capabilities = "[ESS]";
            ap.frequency = 2437;
            ap.level = -50;
            shadowOf(wifi).setScanResults(Collections.singletonList(ap));
            shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder()
                    .setSsid("HomeNet".getBytes(StandardCharsets.UTF_8)).setRssi(-40).build());
            BluetoothAdapter adapter = ((BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            shadowOf(adapter).setEnabled(true);
            // Builds a minimal BLE advertising payload of one AD structure: a length byte counting
            // the type byte plus the name, then type 0x09 (complete local name). The 14-byte name
            // gives a 16-byte record starting 15, 0x09.
            byte[] name = "VBLE_LT02_3C4D".getBytes(StandardCharsets.US_ASCII);
            byte[] record = new byte[name.length + 2];
            record[0] = (byte) (name.length + 1);
            record[1] = 0x09;
            System.arraycopy(name, 0, record, 2, name.length);
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new android.bluetooth.le.ScanResult(
                    adapter.getRemoteDevice(MACS[1]), ScanRecord.parseFromBytes(record), -60, 0));

            // One deadline bounds both the wait for the QR rules and the discovery loop, so the
            // whole run takes at most about 40 s.
            long end = System.currentTimeMillis() + 40000;
            while (ScanRuleManager.getInstance().getQrcodeRules() == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            System.out.println("[iot] press Start");
            // Start is pressed only once the rule table is loaded or the deadline has passed.
            activity.findViewById(R.id.start).performClick();
            while (found() < MACS.length && System.currentTimeMillis() < end) {
                // Each pass takes at most one recorded service start. Only the UPnP service is
                // built and run by hand, because Robolectric records startService without running
                // it.
                Intent service = shadowOf(activity.getApplication()).getNextStartedService();
                if (service != null && service.getComponent() != null
                        && UPnPIntentService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(UPnPIntentService.class, service).create().startCommand(0, 1);
                }
                // Idling the main looper delivers anything the scanners posted to the main thread
                // before the next count.
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            System.out.println("[iot] devices found: " + found() + " of " + MACS.length + "; press Stop");
            activity.findViewById(R.id.stop).performClick();
            ShadowLooper.idleMainLooper();
        } catch (Exception e) {
            // accept cannot throw checked exceptions, so failures from the peers or the sleeps are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Result ranges from 0 to MACS.length; each address counts once if the manager reports it
     * found.
     */
    private static int found() {
        int n = 0;
        for (String mac : MACS) {
            n += IotScanManager.getInstance().hasFoundDevice(mac) ? 1 : 0;
        }
        return n;
    }
}
