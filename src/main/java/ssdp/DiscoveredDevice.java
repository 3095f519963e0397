package ssdp;

/**
 * A device that answered an SSDP search. The manufacturer is the device's vendor code, its uuid
 * stands as its MAC, and the RSSI is the phone's own link level.
 */
public class DiscoveredDevice {
    private long lastSeen;
    private String manufacturer;
    private String ip;
    private String uuid;
    private int rssi;
    private String ssid24 = "";
    private String ssid5 = "";

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid24(String ssid24) {
        this.ssid24 = ssid24;
    }

    public void setSsid5(String ssid5) {
        this.ssid5 = ssid5;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public String getVendorCode() {
        return manufacturer;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return uuid;
    }

    public int getLevel() {
        return rssi;
    }

    public String getSsid24() {
        return ssid24;
    }

    public String getSsid5() {
        return ssid5;
    }
}
