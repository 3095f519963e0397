package scan;

import android.content.Context;

import com.vivo.scan.sdk.config.RuleFileRepository;

/**
 * Build ScanSdk first: the constructor reads its context through ScanSdk.getInstance(), which
 * stays null until Builder.build() runs.
 */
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

    public ScanConfig() {
        this.context = ScanSdk.getInstance().getContext();
    }

    public String getRuleVersion() {
        return this.ruleVersion;
    }

    /**
     * Null until set, unlike ruleVersion, which starts as an empty string.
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

    /**
     * Only stored here; the caller decides when setup counts as done.
     */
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

    /**
     * Looks up the repository for the stored context on every call before asking it to update.
     */
    public void updateRules() {
        this.ruleRepository = RuleFileRepository.getInstance(context);
        this.ruleRepository.updateRuleFile();
    }
}
