/*
 * Turns the two config JSON texts into ProductCodeInfo and DeviceCategoryInfo objects with Gson.
 * parseProductCodes appends to the caller's list, while parseDevices builds its own list and
 * stores it before returning it. Each method logs a parse or store failure and does not rethrow
 * it.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.iot.sdk.db.DeviceCategoryInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.scan.Logger;
import iot.scan.store.DbUtils;

/**
 * Reads product_codes.json ({"products":[{ProductCodeInfo fields}]}) and devices.json
 * ({"devices":[{DeviceCategoryInfo fields}]}). Text that cannot be parsed adds nothing.
 */
public final class ConfigJsonParser {
    private ConfigJsonParser() {
    }

    public static void parseProductCodes(String json, List<ProductCodeInfo> out) {
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // Without a "products" key fromJson gives null, Arrays.asList then throws, and the
            // catch leaves out unchanged.
            out.addAll(Arrays.asList(new Gson().fromJson(root.get("products"), ProductCodeInfo[].class)));
        } catch (Exception e) {
            Logger.error("ConfigJsonParser", "[parseProductCodes] " + e);
        }
    }

    /** Stores the device categories in device_category and returns them. */
    public static List<DeviceCategoryInfo> parseDevices(String json) {
        ArrayList<DeviceCategoryInfo> list = new ArrayList<>();
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            list.addAll(Arrays.asList(new Gson().fromJson(root.get("devices"), DeviceCategoryInfo[].class)));
            // The store runs only after the whole array has parsed; if it throws, the parsed list
            // is still returned.
            DbUtils.updateDeviceCategories(list);
        } catch (Exception e) {
            Logger.error("ConfigJsonParser", "[parseDevices] " + e);
        }
        return list;
    }
}
