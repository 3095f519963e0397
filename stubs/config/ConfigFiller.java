package config;

import android.content.Context;
import android.os.Build;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.core.ModuleConfigManager;
import com.vivo.vcodeimpl.identifier.IIdentifier;
import com.vivo.vcodeimpl.net.PostEventDataDto;
import com.vivo.vcodeimpl.net.RequestConfigDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's payload filler (outside code): module fields from ModuleInfo,
 * ids from the app's IIdentifier (TrackerConfig.init), device fields from Build. Every event is
 * of type 0 and gets no extra per-event fields.
 */
public final class ConfigFiller {
    private ConfigFiller() {
    }

    public static ModuleInfo getModuleConfig(String moduleId) {
        return ModuleConfigManager.getModuleInfo(moduleId);
    }

    public static void fillModuleInfo(PostEventDataDto dto, String moduleId, ModuleInfo info) {
        dto.setModuleId(moduleId);
        Context context = TrackerConfigImpl.getInstance().getContext();
        if (context != null) {
            dto.setPackageName(context.getPackageName());
        }
        if (info != null) {
            dto.setVersionName(info.getVersionName());
        }
    }

    public static int getEventType(String eventId) {
        return 0;
    }

    public static void fillEventInfo(PostEventDataDto.PostEvent event, String moduleId, String eventId) {
    }

    /** The app's non-empty identifiers as a JSON object, or "" when there are none. */
    public static String getIds() {
        IIdentifier id = TrackerConfigImpl.getInstance().getIdentifier();
        if (id == null) {
            return "";
        }
        String[][] pairs = {{"guid", id.getGuid()}, {"sn", id.getSN()}, {"vaid", id.getVaid()},
                {"oaid", id.getOaid()}, {"aaid", id.getAaid()}, {"emmcid", id.getEmmcid()},
                {"gaid", id.getGaid()}, {"asid", id.getAsid()}, {"did", id.getDid()}};
        JSONObject json = new JSONObject();
        try {
            for (String[] pair : pairs) {
                if (pair[1] != null && !pair[1].isEmpty()) {
                    json.put(pair[0], pair[1]);
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return json.length() == 0 ? "" : json.toString();
    }

    public static void fill(RequestConfigDto dto) {
        dto.setModel(Build.MODEL);
        dto.setSdkInt(Build.VERSION.SDK_INT);
        Context context = TrackerConfigImpl.getInstance().getContext();
        if (context != null) {
            dto.setPackageName(context.getPackageName());
        }
        dto.setIds(getIds());
    }
}
