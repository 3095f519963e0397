package com.vivo.scan.sdk.entry.delivery;

/** One courier of the asset ExpressCpInfo.json: {"skey": courier code, "fullname": its name}. */
public class ExpressCpInfo {
    private String skey;
    private String fullname;

    public String getSkey() {
        return skey;
    }

    public String getFullname() {
        return fullname;
    }
}
