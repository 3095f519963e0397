package datareport;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the vendor ROM's data-report service client (not served by any registry): it logs
 * each reported event; the ROM service that would upload it is absent.
 */
public class ReportEventBuilder {
    private final int module;
    private final String version;
    private final int type;
    private final int rank;
    private String subType;
    private String reason;
    private final Map<Integer, String> params = new TreeMap<>();

    public ReportEventBuilder(int module, String version, int type, int rank) {
        this.module = module;
        this.version = version;
        this.type = type;
        this.rank = rank;
    }

    public ReportEventBuilder setSubType(String subType) {
        this.subType = subType;
        return this;
    }

    public ReportEventBuilder setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public ReportEventBuilder putParam(int index, String value) {
        params.put(index, value);
        return this;
    }

    public void report() {
        String event = module + "|" + version + "|" + type + "|" + rank + "|" + subType + "|" + reason
                + "|" + params;
        Log.i("ReportEventBuilder", "report " + event);
    }
}
