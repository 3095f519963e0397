package module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.vivo.vcodeimpl.core.ModuleConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import status.ModuleStatusManager;

@RunWith(RobolectricTestRunner.class)
public class ModuleResponseParserTest {
    @Test
    public void idsAreListedAndBatchedByPageOfTwenty() throws Exception {
        JSONArray fids = new JSONArray();
        for (int i = 0; i < 25; i++) {
            fids.put(i == 3 ? "" : "f" + i);
        }
        JSONObject reply = new JSONObject().put("data",
                new JSONObject().put("fids", fids).put("kids", new JSONArray().put("")));

        Map<String, List<String>> map = new ModuleResponseParser("m").parse(reply);

        assertEquals(24, map.get("fids").size());
        assertFalse(map.containsKey("kids"));
        assertFalse(map.containsKey("nids"));
        assertEquals("f0", ModuleConfigManager.getBatch("f19"));
        assertEquals("f20", ModuleConfigManager.getBatch("f24"));
    }

    @Test
    public void emptyDataSetsStatusThreeAndGivesNull() throws Exception {
        assertNull(new ModuleResponseParser("m2").parse(new JSONObject().put("data", new JSONObject())));
        assertEquals(Integer.valueOf(3), ModuleStatusManager.getInstance().getStatus("m2"));
    }
}
