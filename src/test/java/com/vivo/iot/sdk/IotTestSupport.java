package com.vivo.iot.sdk;

import android.app.Application;
import android.os.SystemClock;

import com.vivo.iot.sdk.db.IotScanDatabaseHelper;
import com.vivo.iot.sdk.rx.RxBus;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.devicescan.BleDeviceScanner;
import app.devicescan.LanDeviceScanner;
import app.devicescan.ScanRuleManager;
import app.devicescan.WifiDeviceScanner;
import event.DeviceFoundEvent;

/**
 * Test support: Robolectric gives each test a new Application but keeps static fields, so the
 * SDK's singletons are dropped and the manager is built again on this test's application, and
 * the rule assets are loaded before the test goes on.
 */
public final class IotTestSupport {
    private IotTestSupport() {
    }

    public static Application freshSdk() throws Exception {
        for (Class<?> c : new Class<?>[]{IotScanManager.class, IotScanDatabaseHelper.class, ScanRuleManager.class,
                WifiDeviceScanner.class, BleDeviceScanner.class, LanDeviceScanner.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        new IotScanManager.Builder().withContext(app).withAppKey("test").build();
        long end = System.currentTimeMillis() + 10000;
        while (ScanRuleManager.getInstance().getQrcodeRules() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200); // the second load (constructor + build) replaces the product table too
        return app;
    }

    /** Collects DeviceFoundEvents from RxBus until unregistered. */
    public static final class Events {
        public final List<DeviceFoundEvent> found = new CopyOnWriteArrayList<>();

        public Events() {
            RxBus.getInstance().register(this);
        }

        @RxBus.Subscribe
        public void on(DeviceFoundEvent e) {
            if (e.getDevice() != null) {
                found.add(e);
            }
        }

        public void close() {
            RxBus.getInstance().unregister(this);
        }
    }
}
