/*
 * Holds one config_file record: type, md5, version, file name, download URL and update time.
 * DbUtils fills it from a cursor and writes it back through ContentValues.
 */
package iot.scan.store;

public class ConfigFileInfo {
    /**
     * String fields start empty rather than null, but setters and cursor reads can still store
     * null.
     */
    private String type = "";

    private String md5 = "";

    /**
     * version and updateTime start at -1 until a setter or a cursor read sets them.
     */
    private int version = -1;

    private String fileName = "";

    private String downloadUrl = "";

    private long updateTime = -1;

    public String getType() {
        return type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Lists every field for logging, with the string values in single quotes.
     */
    @Override
    public String toString() {
        return "ConfigFileInfo{" +
                "type='" + type + '\'' +
                ", md5='" + md5 + '\'' +
                ", version=" + version +
                ", fileName='" + fileName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
