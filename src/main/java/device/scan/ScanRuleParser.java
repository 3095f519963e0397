/*
 * parse walks the XML once into RawRule maps of attributes. Each public method then maps those
 * rules to Wi-Fi, BLE or QR rule beans through num and str, which supply defaults for missing or
 * bad attributes. An item element that a rule lacks becomes a null item in the bean.
 */
package device.scan;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.devicescan.QrcodeScanRule;
import app.scan.model.BleItem;
import app.scan.model.BleScanRuleBean;
import app.scan.model.WifiItem;
import app.scan.model.WifiScanRuleBean;

/**
 * Reads the scan rule files (ble_scan_rule.xml, wifi_scan_rule.xml, qrcode_scan_rule.xml):
 * <pre>
 * &lt;rules&gt;
 *   &lt;rule vendorCode="vivo" mainRegex="..." [deviceUuid="..."]&gt;
 *     &lt;type position="5" length="2" dfStr="" dfInt="-1" order="0" transfor=""/&gt;
 *     &lt;subtype .../&gt; &lt;sn .../&gt; &lt;mode .../&gt; [&lt;ads .../&gt;]
 *   &lt;/rule&gt;
 * &lt;/rules&gt;
 * </pre>
 * QR rule items use transform, position, length, subRegex, defaultValue, defaultString. A file
 * that cannot be parsed gives the rules read before the fault (an empty list at worst).
 */
public final class ScanRuleParser {
    private ScanRuleParser() {
    }

    /** One &lt;rule&gt;: its attributes and, per child element name, that element's attributes. */
    private static final class RawRule {
        /**
         * Attributes of the rule element itself, copied as read.
         */
        final Map<String, String> attrs = new HashMap<>();
        /**
         * Keyed by child tag name; a second child with the same name replaces the first.
         */
        final Map<String, Map<String, String>> items = new HashMap<>();
    }

    private static List<RawRule> parse(String xml) {
        List<RawRule> rules = new ArrayList<>();
        // Null or blank text gives an empty list without creating a parser.
        if (xml == null || xml.trim().isEmpty()) {
            return rules;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            RawRule current = null;
            // Only start tags are used; text, end tags and other events are skipped.
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) {
                    continue;
                }
                Map<String, String> attrs = new HashMap<>();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                // Each rule element starts a new RawRule and adds it to the list at once, so a
                // later fault still keeps it.
                if ("rule".equals(parser.getName())) {
                    current = new RawRule();
                    current.attrs.putAll(attrs);
                    rules.add(current);
                } else if (current != null && parser.getDepth() > 2) {
                    current.items.put(parser.getName(), attrs);
                }
            }
        } catch (Exception e) {
            // The walk stops at the fault; the rule being filled may lack its later items.
            Logger.error("ScanRuleParser", "[parse] " + e);
        }
        return rules;
    }

    private static int num(Map<String, String> attrs, String key, int def) {
        try {
            // The value is trimmed before parsing, so " 5 " gives 5 and "abc" gives def.
            return attrs.containsKey(key) ? Integer.parseInt(attrs.get(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(Map<String, String> attrs, String key) {
        String v = attrs.get(key);
        // An absent attribute becomes "" rather than null.
        return v == null ? "" : v;
    }

    private static WifiItem wifiItem(Map<String, String> a) {
        // A missing child element gives a null item, not one filled with defaults.
        if (a == null) {
            return null;
        }
        WifiItem item = new WifiItem();
        item.setPosition(num(a, "position", -1));
        item.setLength(num(a, "length", -1));
        item.setTransfor(str(a, "transfor"));
        item.setDfInt(num(a, "dfInt", -1));
        item.setDfStr(str(a, "dfStr"));
        return item;
    }

    private static BleItem bleItem(Map<String, String> a) {
        if (a == null) {
            return null;
        }
        BleItem item = new BleItem();
        item.setPosition(num(a, "position", -1));
        item.setLength(num(a, "length", -1));
        item.setTransfor(str(a, "transfor"));
        // Only BLE items read order, defaulting to 0; position, length and dfInt default to -1.
        item.setOrder(num(a, "order", 0));
        item.setDfInt(num(a, "dfInt", -1));
        item.setDfStr(str(a, "dfStr"));
        return item;
    }

    private static QrcodeScanRule.RuleItem qrItem(Map<String, String> a) {
        if (a == null) {
            return null;
        }
        QrcodeScanRule.RuleItem item = new QrcodeScanRule.RuleItem();
        // QR items read transform, subRegex, defaultValue and defaultString instead of transfor,
        // dfInt and dfStr.
        item.setTransform(str(a, "transform"));
        item.setPosition(num(a, "position", -1));
        item.setLength(num(a, "length", -1));
        item.setSubRegex(str(a, "subRegex"));
        item.setDefaultValue(num(a, "defaultValue", -1));
        item.setDefaultString(str(a, "defaultString"));
        return item;
    }

    public static List<QrcodeScanRule> parseQrScanRules(String xml) {
        List<QrcodeScanRule> list = new ArrayList<>();
        for (RawRule r : parse(xml)) {
            QrcodeScanRule rule = new QrcodeScanRule();
            // QR rules take no deviceUuid or ads.
            rule.setVendorCode(str(r.attrs, "vendorCode"));
            rule.setMainRegex(str(r.attrs, "mainRegex"));
            rule.setType(qrItem(r.items.get("type")));
            rule.setSubtype(qrItem(r.items.get("subtype")));
            rule.setSn(qrItem(r.items.get("sn")));
            rule.setMode(qrItem(r.items.get("mode")));
            list.add(rule);
        }
        return list;
    }

    public static List<BleScanRuleBean> parseScanRules(String xml) {
        List<BleScanRuleBean> list = new ArrayList<>();
        for (RawRule r : parse(xml)) {
            BleScanRuleBean rule = new BleScanRuleBean();
            rule.setVendorCode(str(r.attrs, "vendorCode"));
            rule.setMainRegex(str(r.attrs, "mainRegex"));
            // deviceUuid is "" when the attribute is absent.
            rule.setDeviceUuid(str(r.attrs, "deviceUuid"));
            rule.setType(bleItem(r.items.get("type")));
            rule.setSubtype(bleItem(r.items.get("subtype")));
            rule.setSn(bleItem(r.items.get("sn")));
            rule.setMode(bleItem(r.items.get("mode")));
            // The optional ads item is null in rules without it.
            rule.setAds(bleItem(r.items.get("ads")));
            list.add(rule);
        }
        return list;
    }

    public static List<WifiScanRuleBean> parseScanDevices(String xml) {
        List<WifiScanRuleBean> list = new ArrayList<>();
        for (RawRule r : parse(xml)) {
            // Builds WifiScanRuleBean rules with vendorCode, mainRegex and four items, without
            // deviceUuid or ads.
            WifiScanRuleBean rule = new WifiScanRuleBean();
            rule.setVendorCode(str(r.attrs, "vendorCode"));
            rule.setMainRegex(str(r.attrs, "mainRegex"));
            rule.setType(wifiItem(r.items.get("type")));
            rule.setSubtype(wifiItem(r.items.get("subtype")));
            rule.setSn(wifiItem(r.items.get("sn")));
            rule.setMode(wifiItem(r.items.get("mode")));
            list.add(rule);
        }
        return list;
    }
}
