/*
 * Holds the process-wide application context for later lookup, and runs the SDK bootstrap on every
 * setContext call.
 */
package com.baidu.mapcom;

import android.app.Application;
import android.content.Context;

import sdk.SdkBootstrap;

public class JNIInitializer {

    private static Context appContext;

    public static Context getCachedContext() {
        return appContext;
    }

    /**
     * 缓存应用上下文并完成初始化
     *
     * @param context 应用的上下文
     */
    public static void setContext(Application context) {

        if (context == null) {
            throw new RuntimeException();
        }
        // Only the first context is kept; later calls leave it unchanged.
        if (appContext == null) {
            appContext = context;
        }

        SdkBootstrap.init(context);
    }

}
