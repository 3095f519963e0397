/*
 * Serializable holder for one product-code record: vendor identity and code, main and sub product
 * codes with their numeric codes and names, category, and protocol version. startIotQrCode gets
 * one from DbUtils.queryProductCodeInfoByCodes and copies vendorId, vendorName, mainCode and
 * category into a DeviceInfo. It builds the device name from vendorName plus subName, or mainName
 * when subName is empty. Strings start empty and numeric codes start at -1.
 */
package com.vivo.iot.sdk.db;

import java.io.Serializable;

public class ProductCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String protocolVersion = "";
    private String vendorId = "";
    private String vendorName = "";
    private String vendorCode = "";
    private String mainProductCode = "";
    /**
     * Becomes DeviceInfo's classId. The -1 starting value is not 0, so isQrCodeValid does not
     * reject it on that check.
     */
    private long mainCode = -1;
    private String mainName = "";
    private String subProductCode = "";
    private long subCode = -1;
    /**
     * When empty, startIotQrCode uses mainName for the device name instead.
     */
    private String subName = "";
    private String category = "";

    /**
     * Static accessor for the serialization constant, which is 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCategory() {
        return category;
    }

    public long getMainCode() {
        return mainCode;
    }

    public String getMainName() {
        return mainName;
    }

    public String getMainProductCode() {
        return mainProductCode;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public long getSubCode() {
        return subCode;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubProductCode() {
        return subProductCode;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMainCode(long mainCode) {
        this.mainCode = mainCode;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public void setMainProductCode(String mainProductCode) {
        this.mainProductCode = mainProductCode;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setSubCode(long subCode) {
        this.subCode = subCode;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubProductCode(String subProductCode) {
        this.subProductCode = subProductCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Lists every field in declaration order for log output.
     */
    @Override
    public String toString() {
        return "ProductCodeInfo{" +
                "protocolVersion='" + protocolVersion + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", vendorCode='" + vendorCode + '\'' +
                ", mainProductCode='" + mainProductCode + '\'' +
                ", mainCode=" + mainCode +
                ", mainName='" + mainName + '\'' +
                ", subProductCode='" + subProductCode + '\'' +
                ", subCode=" + subCode +
                ", subName='" + subName + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
