package config;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the analytics SDK's param converter (outside code): a sorted copy without null keys or values. */
public final class ParamConverter {
    private ParamConverter() {
    }

    public static Map<String, String> convert(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        Map<String, String> converted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                converted.put(entry.getKey(), entry.getValue());
            }
        }
        return converted;
    }
}
