/*
 * Turns a module's id response into lists and batches. parse reads the fids, nids and kids arrays
 * from "data". For each kind, collectIds copies every non-empty id into a list and hands the ids
 * to ModuleConfigManager.putIdBatch in groups of up to twenty. ModuleConfigManager.onIdsUpdated
 * runs once, after all three kinds. One batchMap is shared by the three calls, but each call
 * leaves it empty, so a batch never mixes kinds.
 */
package module;

import http.ResponseParser;

import android.text.TextUtils;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.ModuleConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import status.ModuleStatusManager;

public class ModuleResponseParser implements ResponseParser {

    private static final String TAG = RuleUtil.genTag(ModuleResponseParser.class);
    private static final int PAGE_SIZE = 20;

    private final String moduleId;

    public ModuleResponseParser(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public Map parse(JSONObject jsonObject) {
        if (TestUtil.isLogSensitiveTestMode()) {
            LogUtil.i(TAG, "module response = " + jsonObject.toString());
        }

        JSONObject data = jsonObject.optJSONObject("data");
        // A missing or empty data object sets the module's status to 3 and yields null; no ids are
        // stored and onIdsUpdated is not called.
        if (data == null || data.length() == 0) {
            ModuleStatusManager.getInstance().updateStatus(moduleId, 3);
            return null;
        }

        JSONArray fids = data.optJSONArray("fids");
        JSONArray nids = data.optJSONArray("nids");
        JSONArray kids = data.optJSONArray("kids");

        // Only kinds with at least one id get a key, so an absent key means there are no ids of
        // that kind.
        HashMap<String, List<String>> map = new HashMap<>();
        List<String> fidList = new ArrayList<>();
        List<String> nidList = new ArrayList<>();
        List<String> kidList = new ArrayList<>();
        HashMap<String, String> batchMap = new HashMap<>();
        collectIds(fids, map, fidList, batchMap, "fids");
        collectIds(nids, map, nidList, batchMap, "nids");
        collectIds(kids, map, kidList, batchMap, "kids");
        ModuleConfigManager.onIdsUpdated();
        return map;
    }

    private void collectIds(JSONArray ids, Map<String, List<String>> map,
                            List<String> idList, Map<String, String> batchMap,
                            String key) {
        if (ids == null || ids.length() <= 0) {
            return;
        }

        String batchId = null;
        // Example with 45 non-empty ids: positions 0-19 are tagged with ids[0], 20-39 with ids[20]
        // and 40-44 with ids[40]. They are handed over as batches of 20, 20 and then the final 5.
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.optString(i);
            if (TextUtils.isEmpty(id)) {
                continue;
            }

            idList.add(id);
            // The tag changes at array positions 0, 20, 40 and so on, counted over all positions
            // including skipped empty strings. Flushing below counts only the ids actually stored.
            if (i % PAGE_SIZE == 0) {
                batchId = id;
            }

            // A repeated id overwrites its entry instead of growing the map, so that batch waits
            // for one more id before it reaches 20.
            batchMap.put(id, batchId);
            // A full batch of 20 is passed to ModuleConfigManager.putIdBatch and emptied before more ids are added.
            if (batchMap.size() == PAGE_SIZE) {
                ModuleConfigManager.putIdBatch(batchMap);
                batchMap.clear();
            }
        }

        if (idList.size() > 0) {
            map.put(key, idList);
            // The leftover partial batch is flushed here so that nothing carries over into the
            // next kind.
            if (batchMap.size() > 0) {
                ModuleConfigManager.putIdBatch(batchMap);
                batchMap.clear();
            }
        }
    }
}
