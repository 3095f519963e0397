/*
 * Checks that the manifest registers StateChangeListener for ACTION_TIME_CHANGED, and that
 * broadcasting that action sends a permission request to MapAuthServer. setUp points
 * persist.map.auth.debugUrl at that server. After each broadcast the test idles the main looper so
 * the receiver runs, then polls server.bodies for up to 10 seconds for the request and scans
 * ShadowLog for the failure line. After the refusal PermissionAuth.getMpk stays null, and a second
 * broadcast sends another request.
 */
package com.baidu.mapcomplatform.comapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import auth.PermissionAuth;
import standin.map.MapAuthServer;

/** The map-key authorisation, started by the manifest's receiver, against the always-refusing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StateChangeListenerTest {
    private MapAuthServer server;

    @Before
    public void setUp() throws Exception {
        server = new MapAuthServer();
        ShadowSystemProperties.override("persist.map.auth.debugUrl", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void timeChangeRunsTheAuthorisationAndTheServerRefusesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent timeSet = new Intent(Intent.ACTION_TIME_CHANGED);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(timeSet, 0);
        // queryBroadcastReceivers resolves against the manifest, and the first receiver for the
        // action must be this class.
        assertEquals(StateChangeListener.class.getName(), receivers.get(0).activityInfo.name);

        app.sendBroadcast(timeSet);
        shadowOf(Looper.getMainLooper()).idle();

        // No native cipher: the body cannot be encrypted, so ParamBuilder gives null and none is sent.
        assertEquals("POST ", server.bodies.poll(10, TimeUnit.SECONDS));
        String failure = "requestPermissionCheckResult onFailure: error = SERVER_ERROR";
        // The loop checks the MapCom log every 20 ms, and its inner assertion fails once 10
        // seconds pass without the message.
        for (long end = System.currentTimeMillis() + 10_000; !logged(failure); Thread.sleep(20)) {
            assertTrue("no refusal logged", System.currentTimeMillis() < end);
        }
        assertNull(PermissionAuth.getMpk());

        // A server error leaves the key unauthorised, so the next time change asks again.
        app.sendBroadcast(timeSet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("POST ", server.bodies.poll(10, TimeUnit.SECONDS));
        assertNull(PermissionAuth.getMpk());
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MapCom")) {
            // Only INFO entries with exactly this text count, so the same text at another level,
            // or with anything added, does not match.
            if (item.type == Log.INFO && msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
