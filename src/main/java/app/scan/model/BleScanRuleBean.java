/*
 * Holds one BLE scan rule: a vendor code, a main regex, a device UUID and five BleItem parts
 * (type, subtype, sn, mode, ads). The string fields start empty while the item parts stay null
 * until set, so callers must check them before use.
 */
package app.scan.model;

/**
 * description: 对规则json文件编写的bean实体类
 *
 */
public class BleScanRuleBean {

    private String vendorCode = "";
    private String mainRegex = "";
    private BleItem type;
    private BleItem subtype;
    private BleItem sn;
    private BleItem mode;
    private BleItem ads;
    private String deviceUuid = "";

    public BleScanRuleBean() {
    }

    @Override
    public BleScanRuleBean clone() {
        // Copies every field through the setters instead of calling super.clone, so Cloneable is
        // not needed and no CloneNotSupportedException can arise. The copy is shallow: both beans
        // share the same BleItem objects, so changing an item through one shows in the other.
        BleScanRuleBean bleScanRuleBean = new BleScanRuleBean();
        bleScanRuleBean.setAds(this.ads);
        bleScanRuleBean.setDeviceUuid(this.deviceUuid);
        bleScanRuleBean.setMainRegex(this.mainRegex);
        bleScanRuleBean.setMode(this.mode);
        bleScanRuleBean.setSn(this.sn);
        bleScanRuleBean.setSubtype(this.subtype);
        bleScanRuleBean.setType(this.type);
        bleScanRuleBean.setVendorCode(this.vendorCode);
        return bleScanRuleBean;
    }

    public BleItem getAds() {
        return ads;
    }

    public String getMainRegex() {
        return mainRegex;
    }

    public BleItem getMode() {
        return mode;
    }

    public BleItem getSn() {
        return sn;
    }

    public BleItem getSubtype() {
        return subtype;
    }

    public BleItem getType() {
        return type;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setAds(BleItem ads) {
        this.ads = ads;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setMainRegex(String mainRegex) {
        this.mainRegex = mainRegex;
    }

    public void setMode(BleItem mode) {
        this.mode = mode;
    }

    public void setSn(BleItem sn) {
        this.sn = sn;
    }

    public void setSubtype(BleItem subtype) {
        this.subtype = subtype;
    }

    public void setType(BleItem type) {
        this.type = type;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    @Override
    public String toString() {
        // Nested items print through BleItem.toString, and an unset item prints as null.
        return "BleScanRuleBean{" +
            "vendorCode='" + vendorCode + '\'' +
            ", mainRegex='" + mainRegex + '\'' +
            ", deviceUuid='" + deviceUuid + '\'' +
            ", type=" + type +
            ", subtype=" + subtype +
            ", sn=" + sn +
            ", mode=" + mode +
            ", ads=" + ads +
            '}';
    }
}
