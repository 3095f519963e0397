package com.vivo.scan.sdk.entry;

import java.io.Serializable;

/**
 * Base of the scan SDK's parsed code payloads (WifiEntry, ContactCodeEntry, DeliveryEntry): keeps
 * the raw text. Java, so that subclasses may override dataParse with String or String?.
 */
public class BaseEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String rawData;

    public String getRawData() {
        return rawData;
    }

    /** Stores the raw text; subclasses parse it and answer whether it was valid. */
    public boolean dataParse(String source) {
        rawData = source;
        return true;
    }
}
