/*
 * Holds one Wi-Fi scan rule: a vendor code, a main regex and four WifiItem parts (type, subtype,
 * sn, mode). Unlike the BLE rule it has no device UUID or ads part; strings start empty and items
 * stay null until set.
 */
package app.scan.model;

/**
 * wifi扫描规则实体类
 *
 */
public class WifiScanRuleBean {

    private String vendorCode = "";
    private String mainRegex = "";
    private WifiItem type;
    private WifiItem subtype;
    private WifiItem sn;
    private WifiItem mode;


    public WifiScanRuleBean() {

    }

    @Override
    public WifiScanRuleBean clone() {
        // Builds a new bean from all six fields via setters, without super.clone or Cloneable. The
        // WifiItem parts are shared with the original, not copied, so editing an item affects both
        // beans.
        WifiScanRuleBean wifiScanRuleBean = new WifiScanRuleBean();
        wifiScanRuleBean.setMainRegex(this.mainRegex);
        wifiScanRuleBean.setMode(this.mode);
        wifiScanRuleBean.setSn(this.sn);
        wifiScanRuleBean.setSubtype(this.subtype);
        wifiScanRuleBean.setType(this.type);
        wifiScanRuleBean.setVendorCode(this.vendorCode);
        return wifiScanRuleBean;
    }

    public String getMainRegex() {
        return mainRegex;
    }

    public WifiItem getMode() {
        return mode;
    }

    public WifiItem getSn() {
        return sn;
    }

    public WifiItem getSubtype() {
        return subtype;
    }

    public WifiItem getType() {
        return type;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setMainRegex(String mainRegex) {
        this.mainRegex = mainRegex;
    }

    public void setMode(WifiItem mode) {
        this.mode = mode;
    }

    public void setSn(WifiItem sn) {
        this.sn = sn;
    }

    public void setSubtype(WifiItem subtype) {
        this.subtype = subtype;
    }

    public void setType(WifiItem type) {
        this.type = type;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    // 打印实体类中的信息
    @Override
    public String toString() {
        // An unset item appears as null in this text.
        return "WifiScanRuleBean{" +
            "vendorCode='" + vendorCode + '\'' +
            ", mainRegex='" + mainRegex + '\'' +
            ", type=" + type +
            ", subtype=" + subtype +
            ", sn=" + sn +
            ", mode=" + mode +
            '}';
    }
}
