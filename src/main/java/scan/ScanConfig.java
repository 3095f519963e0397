/*
 * Holds one scan session's settings: debug and initialization flags, the rule library version and
 * file name, device strings, the launch source and the mobile-data policy. The constructor takes
 * its Context from the ScanSdk singleton, so ScanSdk.Builder.build must have run first. Otherwise
 * getInstance returns null and construction throws a NullPointerException. updateRules uses that
 * Context to reach the RuleFileRepository.
 */
package scan;

import android.content.Context;

import com.vivo.scan.sdk.config.RuleFileRepository;

public class ScanConfig {

    private Context context = null;

    /**
     * 调试模式标记
     */
    private boolean debugEnabled = false;

    /**
     * 初始化标记
     */
    private boolean initialized = false;

    /**
     * 规则库管理器
     */
    private RuleFileRepository ruleRepository = null;

    /**
     * 规则库版本
     */
    private String ruleVersion = "";

    /**
     * 规则库名称
     */
    private String ruleFileName = null;

    /** 手机品牌 */
    public String brand = "unknown";

    /** 手机型号 */
    public String model = "unknown";

    /** 系统版本 */
    public String osVersion = "unknown";

    /** Device ids sent with the express request (HttpUtils); set by the app after user consent. */
    public String imei = "";
    /**
     * Like imei, these are public fields that default to empty strings and are set by callers.
     */
    public String em = "";
    public String vaid = "";

    /** Launch source (e.g. "browser", "browser_mini", "browser_plugin"): picks the handler scene. */
    private String sourceId = "";

    /**
     * This field is final and getNetworkConfig hands it out, so callers change the policy on this
     * same object.
     */
    private final NetworkConfig networkConfig = new NetworkConfig();

    /** Which networks the SDK may use; mobile data is allowed unless switched off. */
    public static class NetworkConfig {
        private boolean mobileDataAllowed = true;

        public boolean isMobileDataAllowed() {
            return mobileDataAllowed;
        }

        public void setMobileDataAllowed(boolean allowed) {
            mobileDataAllowed = allowed;
        }
    }

    public ScanConfig() {
        this.context = ScanSdk.getInstance().getContext();
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        // null is stored as an empty string, so getSourceId never returns null.
        this.sourceId = sourceId == null ? "" : sourceId;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public String getRuleVersion() {
        return this.ruleVersion;
    }

    /**
     * Returns null until setRuleFileName is called, whereas getRuleVersion starts as an empty
     * string.
     */
    public String getRuleFileName() {
        return this.ruleFileName;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setRuleVersion(String ruleVersion) {
        this.ruleVersion = ruleVersion;
    }

    public void setRuleFileName(String ruleFileName) {
        this.ruleFileName = ruleFileName;
    }

    public void updateRules() {
        // Each call fetches the repository for the Context captured at construction and asks it to
        // update the rule file. The fetched instance replaces ruleRepository.
        this.ruleRepository = RuleFileRepository.getInstance(context);
        this.ruleRepository.updateRuleFile();
    }
}
