/*
 * Checks that parsing a response whose data object is empty returns null and records status 3 for
 * module m2 in the ModuleStatusManager singleton, where the assertion reads it back.
 */
package module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import status.ModuleStatusManager;

@RunWith(RobolectricTestRunner.class)
public class ModuleResponseParserTest {
    @Test
    public void emptyDataSetsStatusThreeAndGivesNull() throws Exception {
        assertNull(new ModuleResponseParser("m2").parse(new JSONObject().put("data", new JSONObject())));
        assertEquals(Integer.valueOf(3), ModuleStatusManager.getInstance().getStatus("m2"));
    }
}
