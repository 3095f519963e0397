/*
 * Follows analytics events from app code to the test collector and the tracker. One test launches
 * LauncherActivity with a view intent and waits for a body carrying a given event id and page
 * type. The other test resets the lifecycle dispatcher singleton, starts all points, records a
 * page stat and sends an activity to the background, then polls Tracker.events for the matching
 * trace. The collector is stopped after every test.
 */
package com.vivo.vtouch.buriedpoint.data;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.lifecycle.LifecycleDispatcher;

import com.vivo.base.ui.LauncherActivity;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcode.collector.Collector;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BuriedPointChainTest {
    @After
    public void stopCollector() {
        // Runs after each test even when it fails, so the next test starts with the collector
        // stopped.
        Collector.stop();
    }

    @Test
    public void launchPointReachesTheCollectorWithItsPageType() throws Exception {
        Collector.start();
        Collector.clear();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://launcher.example/launcher?id=hiboard&default_mode=text"));
        Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        // Waits up to 5000 ms for at least one body. Every body is then searched, because other
        // events may arrive alongside the launch point.
        List<String> received = Collector.awaitReceived(1, 5000);
        boolean found = false;
        for (String body : received) {
            // With |=, found stays true once any body contains both substrings.
            found |= body.contains("\"eventId\":\"076|002|02|027\"") && body.contains("\"type\":\"26\"");
        }
        assertTrue(received.toString(), found);
    }

    @Test
    public void appGoingToTheBackgroundMakesPageStatsReport() throws Exception {
        // a new process: the dispatcher registers with this test's application
        Field instance = LifecycleDispatcher.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BuriedPointFactory.Companion.getInstance().startAll();
        PageStatsPoint.Companion.report("sub_mode", "code_scan");
        // Pausing and then stopping the only activity moves the app to the background.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        // Polls up to 50 times, 20 ms apart (about one second), idling the main looper each round
        // so posted report work can run.
        for (int i = 0; i < 50 && !hasTrace("074|001|02|027"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(hasTrace("074|001|02|027"));
    }

    /**
     * Scans every recorded event and ignores any that is not a TraceEvent; returns true on the
     * first id match.
     */
    private static boolean hasTrace(String eventId) {
        for (Object event : Tracker.events()) {
            if (event instanceof TraceEvent && eventId.equals(((TraceEvent) event).getEventId())) {
                return true;
            }
        }
        return false;
    }
}
