/*
 * Uses the same matching and launch as the parent handler; only the log name and the result type
 * differ, 8022 instead of 8014.
 */
package app.scan.handler;

import android.content.Context;

import com.vivo.scan.sdk.config.ScanRule;

/**
 * 微信小程序码处理
 */
public class WechatAppletResultHandler extends WechatResultHandler {

    public WechatAppletResultHandler(Context context, ScanRule rule) {
        super(context, rule);

        handlerName = "WechatAppletResultHandler";
        resultCode = 8022;
    }

}
