/*
 * Serializable holder for one discovered device: manufacturer id, device id, MAC, IP and router,
 * each an empty string until set. Its fields match the columns of the found_device table that
 * IotScanDatabaseHelper creates, and IotScanProvider serves that table under found_device URIs.
 */
package com.vivo.iot.sdk.db;

import java.io.Serializable;

public class FoundDeviceInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String mManufacturerId = "";
    private String mDeviceId = "";
    private String mDeviceMac = "";
    private String mDeviceIp = "";
    private String mDeviceRouter = "";

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceIp() {
        return mDeviceIp;
    }

    public String getDeviceMac() {
        return mDeviceMac;
    }

    public String getDeviceRouter() {
        return mDeviceRouter;
    }

    public String getManufacturerId() {
        return mManufacturerId;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setDeviceIp(String mDeviceIp) {
        this.mDeviceIp = mDeviceIp;
    }

    public void setDeviceMac(String mDeviceMac) {
        this.mDeviceMac = mDeviceMac;
    }

    public void setDeviceRouter(String mDeviceRouter) {
        this.mDeviceRouter = mDeviceRouter;
    }

    public void setManufacturerId(String mManufacturerId) {
        this.mManufacturerId = mManufacturerId;
    }
}
