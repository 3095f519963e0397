package com.vivo.vcodecommon;

import com.vivo.vcodeimpl.net.PostEventDataDto;
import com.vivo.vcodeimpl.net.RequestConfigDto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the analytics SDK's JSON writer (outside code): null fields are left out, null on error. */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static String postEventDataDto2json(PostEventDataDto dto) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("moduleId", dto.moduleId);
            json.putOpt("packageName", dto.packageName);
            json.putOpt("versionName", dto.versionName);
            json.putOpt("ids", dto.ids);
            json.putOpt("mid", dto.mid);
            if (dto.events != null) {
                JSONArray events = new JSONArray();
                for (PostEventDataDto.PostEvent e : dto.events) {
                    JSONObject event = new JSONObject();
                    event.putOpt("eventId", e.eventId);
                    event.putOpt("type", e.type);
                    event.putOpt("no", e.no);
                    event.putOpt("ms", e.ms);
                    event.putOpt("params", toJson(e.params));
                    event.putOpt("preParams", toJson(e.preParams));
                    event.putOpt("to", e.to);
                    event.putOpt("rid", e.rid);
                    event.putOpt("duration", e.duration);
                    event.putOpt("status", e.status);
                    event.putOpt("reason", e.reason);
                    events.put(event);
                }
                json.put("events", events);
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String requestConfigDto2json(RequestConfigDto dto) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("model", dto.model);
            json.put("sdkInt", dto.sdkInt);
            json.putOpt("packageName", dto.packageName);
            json.putOpt("ids", dto.ids);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject toJson(Map<String, String> map) throws JSONException {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
