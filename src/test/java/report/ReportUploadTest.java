/*
 * Checks the fields that two report types send. Before each test, setUp initialises TrackerConfig
 * and starts and clears Collector; tearDown stops it afterwards. A SingleEventReport is uploaded,
 * and its first event is read from the first body the collector receives. A StatusReport's post
 * data is parsed directly, without any upload.
 */
package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.collector.Collector;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {
    @Before
    public void setUp() throws Exception {
        TrackerConfig.init(RuntimeEnvironment.getApplication(), false, null);
        Collector.start();
        Collector.clear();
    }

    @After
    public void tearDown() {
        Collector.stop();
    }

    @Test
    public void singleEventCarriesDurationAndSetStatus() throws Exception {
        // Built with 100 and 250; the assertions show 250 coming out as duration and 100 as the
        // string "to".
        SingleEventReport report = new SingleEventReport(new SingleEvent("049|003|02|027", 100L, 250L,
                Collections.<String, String>emptyMap()));
        // Status and reason set after construction still appear in the uploaded event, sent as
        // strings.
        report.setStatus(2);
        report.setReason("late");
        report.upload();

        JSONObject event = new JSONObject(Collector.awaitReceived(1, 5000).get(0))
                .getJSONArray("events").getJSONObject(0);
        assertEquals(250L, event.getLong("duration"));
        assertEquals("100", event.getString("to"));
        assertEquals("2", event.getString("status"));
        assertEquals("late", event.getString("reason"));
    }

    @Test
    public void statusReportSendsOnlyRidStatusAndReason() throws Exception {
        JSONObject body = new JSONObject(new String(new StatusReport("rid-1", 5, "fail").getPostData(), "UTF-8"));
        JSONObject event = body.getJSONArray("events").getJSONObject(0);
        assertEquals("rid-1", event.getString("rid"));
        assertEquals("5", event.getString("status"));
        assertEquals("fail", event.getString("reason"));
        // Exactly three keys, so nothing beyond rid, status and reason is sent in the event.
        assertEquals(3, event.length());
        // optString with a null fallback returns null only when the key is absent, so the body
        // must have no top-level moduleId.
        assertNull(body.optString("moduleId", null));
    }
}
