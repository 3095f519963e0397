/*
 * Device record that adds config type, vendor, name, network, serial and QR text to the inherited
 * category fields. startIotQrCode fills one from a matched rule and a product row, and returns it
 * only if isQrCodeValid passes. startConfigIotDevice serializes one to JSON for the activity it
 * launches.
 */
package com.vivo.iot.sdk.db;

import android.text.TextUtils;

public class DeviceInfo extends DeviceCategoryInfo {
    /**
     * Stays -1 until set. startIotQrCode sets it from the rule's mode field or the mode's default,
     * or to -1 when neither can be read.
     */
    private int configType = -1;
    private String vendorCode = "";
    private String vendorName = "";
    private String name = "";
    /**
     * The only string field with no initial value, so it is null until set and toString prints
     * "null" for it.
     */
    private String deviceSSID;
    private String deviceMac = "";
    private String deviceSn = "";
    private String ip = "";
    private String ssid_24 = "";
    private String ssid_5 = "";
    private int featureSupport = 0;
    /**
     * Holds the full scanned text as given to startIotQrCode.
     */
    private String qrCode = "";
    private int level = 0;

    public int getConfigType() {
        return configType;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getFeatureSupport() {
        return featureSupport;
    }

    public String getIp() {
        return ip;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSsid_24() {
        return ssid_24;
    }

    public String getSsid_5() {
        return ssid_5;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    /**
     * Valid only with a non-zero class id, a non-empty vendorId, and a non-empty
     * qrCode. For example, classId 5, vendorId "a" and qrCode "" give false.
     */
    public boolean isQrCodeValid() {
        // Only exactly 0 fails this test. A negative id, such as the -1 that
        // ProductCodeInfo.mainCode starts with, passes.
        if (getClassId() == 0) {
            return false;
        }

        if (TextUtils.isEmpty(getVendorId())) {
            return false;
        }

        if (TextUtils.isEmpty(qrCode)) {
            return false;
        }

        return true;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setFeatureSupport(int featureSupport) {
        this.featureSupport = featureSupport;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSsid_24(String ssid_24) {
        this.ssid_24 = ssid_24;
    }

    public void setSsid_5(String ssid_5) {
        this.ssid_5 = ssid_5;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Appends this class's fields after the parent's toString, so one log line shows both levels.
     * qrCode is printed without quotes.
     */
    @Override
    public String toString() {
        return super.toString() + "-DeviceInfo{" +
                "configType=" + configType +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", name='" + name + '\'' +
                ", vendorCode='" + vendorCode + '\'' +
                ", deviceSSID='" + deviceSSID + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", ip='" + ip + '\'' +
                ", ssid_24='" + ssid_24 + '\'' +
                ", ssid_5='" + ssid_5 + '\'' +
                ", featureSupport=" + featureSupport +
                ", qrCode=" + qrCode +
                ", level=" + level +
                '}';
    }
}
