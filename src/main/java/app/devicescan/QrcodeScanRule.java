/*
 * Holds one QR code parsing rule: a vendor code, a main regular expression and four RuleItem slots
 * (type, subtype, sn, mode). Each slot describes a field within the scanned text and its defaults.
 * ScanRuleManager keeps a list of these and gives callers clones from getQrcodeRules, so a caller
 * can reset a clone's top-level fields without touching the stored list.
 */
package app.devicescan;

/**
 * 二维码扫描规则项
 */
public class QrcodeScanRule {
    /**
     * Both strings start empty rather than null, so the getters return a non-null value until a
     * setter stores null.
     */
    private String vendorCode = "";
    private String mainRegex = "";
    private RuleItem type;
    private RuleItem subtype;
    private RuleItem sn;
    private RuleItem mode;

    /**
     * Copies the two strings and the four RuleItem references into a new rule. The RuleItem
     * objects themselves are shared with the original, so a setter called on a RuleItem taken from
     * a clone also changes the rule held by ScanRuleManager. Replacing a whole slot on the clone
     * with setType and similar setters leaves the original alone.
     */
    @Override
    public QrcodeScanRule clone() {
        QrcodeScanRule rule = new QrcodeScanRule();
        rule.setMainRegex(mainRegex);
        rule.setMode(this.mode);
        rule.setSn(this.sn);
        rule.setSubtype(this.subtype);
        rule.setType(this.type);
        rule.setVendorCode(vendorCode);
        return rule;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getMainRegex() {
        return mainRegex;
    }

    public RuleItem getType() {
        return type;
    }

    public RuleItem getSubtype() {
        return subtype;
    }

    public RuleItem getSn() {
        return sn;
    }

    public RuleItem getMode() {
        return mode;
    }

    public void setMainRegex(String mainRegex) {
        this.mainRegex = mainRegex;
    }

    public void setMode(RuleItem mode) {
        this.mode = mode;
    }

    public void setSn(RuleItem sn) {
        this.sn = sn;
    }

    public void setSubtype(RuleItem subtype) {
        this.subtype = subtype;
    }

    public void setType(RuleItem type) {
        this.type = type;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    @Override
    public String toString() {
        return "QrcodeScanRule{"
                + "vendorCode='" + vendorCode + '\''
                + ", mainregex='" + mainRegex + '\''
                + ", type=" + type
                + ", subtype=" + subtype
                + ", sn=" + sn
                + ", mode=" + mode
                + '}';
    }

    /**
     * Describes where one field sits in the scanned text: a start position, a length, a
     * sub-pattern, a transform, and integer and string defaults. The numeric fields start at -1
     * and the strings start empty until a setter assigns them.
     */
    public static class RuleItem {
        private String transform = "";
        private int position = -1;
        private int length = -1;
        private String subRegex = "";
        private int defaultValue = -1;
        private String defaultString = "";

        public String getTransform() {
            return transform;
        }

        public int getPosition() {
            return position;
        }

        public int getLength() {
            return length;
        }

        public String getSubRegex() {
            return subRegex;
        }

        public int getDefaultValue() {
            return defaultValue;
        }

        public String getDefaultString() {
            return defaultString;
        }

        public void setDefaultString(String defaultString) {
            this.defaultString = defaultString;
        }

        public void setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSubRegex(String subRegex) {
            this.subRegex = subRegex;
        }

        public void setTransform(String transform) {
            this.transform = transform;
        }

        @Override
        public String toString() {
            return "Item{"
                    + "tranfor='" + transform + '\''
                    + ", position=" + position
                    + ", len=" + length
                    + ", subregex='" + subRegex + '\''
                    + ", dfault=" + defaultValue
                    + ", dfStr='" + defaultString + '\''
                    + '}';
        }
    }
}
