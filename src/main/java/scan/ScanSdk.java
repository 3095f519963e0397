/*
 * Keeps one process-wide SDK instance, built through Builder. build rejects a null Context and a
 * null or empty userId before publishing the instance. getInstance returns null until build has
 * run, and every later build replaces the instance.
 */
package scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.scan.ScanLog;

public class ScanSdk {
    /** 初始化config */
    private ScanConfig config = null;

    /**
     * volatile, so an instance published by build on one thread is seen by other threads.
     */
    private static volatile ScanSdk instance;
    private String userId;
    private Context context;

    /**
     * Debug logging follows whether the app is built as debuggable.
     */
    private ScanSdk(Builder builder) {
        this.context = builder.context;
        this.userId = builder.userId;

        // 2 is ApplicationInfo.FLAG_DEBUGGABLE
        ScanLog.setDebugEnabled((builder.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static ScanSdk getInstance() {
        return instance;
    }

    private static void setInstance(ScanSdk sdk) {
        instance = sdk;
    }

    public Context getContext() {
        return this.context;
    }

    public ScanConfig getConfig() {
        // With no config set, each call returns a fresh ScanConfig, so changes made to it are lost
        // unless it is passed to setConfig.
        return (config != null) ? config : new ScanConfig();
    }

    public String getUserId() {
        return userId;
    }

    public void setConfig(ScanConfig config) {
        this.config = config;
    }

    public static class Builder {
        private Context context;
        private String userId;
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public void build() {
            if (this.context == null) {
                throw new IllegalArgumentException("Context should not be null!");
            }
            if (TextUtils.isEmpty(this.userId)) {
                throw new IllegalArgumentException("userId should not be null!");
            }
            // The constructor reads the context's ApplicationInfo, so the null check above must
            // come first.
            ScanSdk.setInstance(new ScanSdk(this));
        }
    }
}
