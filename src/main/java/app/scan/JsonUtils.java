/*
 * Reads string values from a JSONObject, mapping both missing keys and explicit JSON nulls to an
 * empty string.
 */
package app.scan;

import org.json.JSONObject;

public abstract class JsonUtils {

    public static String getJsonString(JSONObject json, String key) {
        return getJsonStringOrDefault(json, key, "");
    }

    /**
     * 可以解决null字符串问题,但是不能解决多级json问题
     */
    private static String getJsonStringOrDefault(JSONObject json, String key, String def) {
        if (json.isNull(key)) {
            return "";
        }
        return json.optString(key, def);
    }

}
