/*
 * Serializable value holder for one device-category record, with getters and setters for id,
 * vendor, class, category, url and series. Strings start empty and numbers start at zero, so unset
 * fields read as empty rather than null unless a setter stores null. DeviceInfo extends it, and
 * its isQrCodeValid reads classId and vendorId from here.
 */
package com.vivo.iot.sdk.db;

import java.io.Serializable;

public class DeviceCategoryInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private long id = 0;
    private String vendorId = "";
    /**
     * Zero counts as unset: DeviceInfo.isQrCodeValid rejects a classId of 0.
     */
    private long classId = 0;
    private String className = "";
    private String category = "";
    private String url = "";
    private String vendorIds = "";
    private String series = "";

    public String getCategory() {
        return category;
    }

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public long getId() {
        return id;
    }

    public String getSeries() {
        return series;
    }

    public String getUrl() {
        return url;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorIds() {
        return vendorIds;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorIds(String vendorIds) {
        this.vendorIds = vendorIds;
    }

    /**
     * Builds a one-line dump for logs, with string fields in quotes.
     */
    @Override
    public String toString() {
        return "DeviceCategoryInfo{" +
                "id=" + id +
                ", vendorId='" + vendorId + '\'' +
                ", classId=" + classId +
                ", className='" + className + '\'' +
                ", category='" + category + '\'' +
                ", url='" + url + '\'' +
                ", vendorIds='" + vendorIds + '\'' +
                ", series='" + series + '\'' +
                '}';
    }
}
