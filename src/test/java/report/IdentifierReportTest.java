/*
 * Checks IdentifierReport's post body against the identifiers given to TrackerConfig. When every
 * id is empty, getPostData returns null. When vaid is set, the body holds the mid passed to the
 * constructor and an ids field that is itself a JSON string containing vaid.
 */
package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.vivo.vcode.TrackerConfig;
import com.vivo.vcodeimpl.identifier.IIdentifier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentifierReportTest {
    @Test
    public void noBodyWithoutIds() throws Exception {
        TrackerConfig.init(RuntimeEnvironment.getApplication(), false, ids(""));
        assertNull(new IdentifierReport("m1").getPostData());
    }

    @Test
    public void bodyCarriesIdsAndMid() throws Exception {
        TrackerConfig.init(RuntimeEnvironment.getApplication(), false, ids("vaid-9"));
        JSONObject body = new JSONObject(new String(new IdentifierReport("m1").getPostData(), "UTF-8"));
        assertEquals("m1", body.getString("mid"));
        // ids arrives as a string, so it is parsed a second time to reach vaid.
        assertEquals("vaid-9", new JSONObject(body.getString("ids")).getString("vaid"));
    }

    /**
     * Returns an IIdentifier whose getVaid gives the argument and whose other getters all give
     * empty text, so vaid is the only id that can differ between tests.
     */
    private static IIdentifier ids(final String vaid) {
        return new IIdentifier() {
            public String getGuid() { return ""; }
            public String getSN() { return ""; }
            public String getVaid() { return vaid; }
            public String getOaid() { return ""; }
            public String getAaid() { return ""; }
            public String getEmmcid() { return ""; }
            public String getGaid() { return ""; }
            public String getAsid() { return ""; }
            public String getDid() { return ""; }
        };
    }
}
