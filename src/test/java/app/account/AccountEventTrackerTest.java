/*
 * Checks AccountEventTracker's sign-in and sign-out reports as bodies received by the tracking
 * Collector, which is stopped after each test. A begin with a 0 timestamp and a second begin while
 * signed in must send nothing, so the test expects two bodies: sign-in, then sign-out.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import app.store.AccountStore;

import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.collector.Collector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountEventTrackerTest {
    @After
    public void tearDown() {
        Collector.stop();
    }

    @Test
    public void signInThenOutReportsPlainIdAndClears() throws Exception {
        TrackerConfig.init(RuntimeEnvironment.getApplication(), false, null);
        Collector.start();
        Collector.clear();
        AccountEventTracker tracker = AccountEventTracker.getInstance();

        tracker.onBegin("user-1", 2, 0L);            // invalid timestamp: ignored
        tracker.onBegin("user-1", 2, 1000L);
        // While signed in, the stored session id must differ from the id passed in, yet the
        // sign-out report still carries user-1 unchanged.
        assertNotEquals("user-1", AccountStore.Session.getId());
        tracker.onBegin("user-2", 2, 2000L);         // still signed in: ignored
        tracker.onEnd(3000L);

        List<String> bodies = Collector.awaitReceived(2, 5000);
        assertEquals(2, bodies.size());
        assertEquals("1", params(bodies.get(0)).getString("in"));
        JSONObject out = params(bodies.get(1));
        assertEquals("0", out.getString("in"));
        assertEquals("user-1", out.getString("id"));
        assertEquals("2", out.getString("tp"));
        // Signing out leaves no session id stored.
        assertNull(AccountStore.Session.getId());
    }

    /**
     * Reads the params object of the body's first event, which holds the in, id and tp fields
     * checked above.
     */
    private static JSONObject params(String body) throws Exception {
        return new JSONObject(body).getJSONArray("events").getJSONObject(0).getJSONObject("params");
    }
}
