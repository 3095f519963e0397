/*
 * Recognises codes containing any key from three rule lists and prepares a shortcut-action intent
 * for a fixed target package. handle also converts the frame held by the result, if there is one,
 * from YUV to a bitmap and stores it on the result. It then reports 200 with the intent when the
 * package is installed and 202 when it is not. The type comes from the resultCode field, which a
 * subclass can replace.
 */
package app.scan.handler;

import android.content.Context;
import android.content.Intent;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import java.util.ArrayList;

import app.scan.PackageUtils;
import app.scan.ScanLog;
import app.scan.YuvBitmapConverter;
import scan.ScanFrame;
import scan.ScanResult2;

public class WechatResultHandler extends ResultHandler {

    /**
     * Package-private so a subclass can set its own type after calling this constructor.
     */
    int resultCode = 8014;

    public WechatResultHandler(Context context, ScanRule rule) {
        super(context, rule);

        handlerName = "WechatResultHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        ScanRule.Rule ruleConfig = rule.getRule();

        if (ruleConfig == null) {
            return false;
        }

        // The three lists are merged into a new list, and when all three are empty no code
        // matches.
        ArrayList<String> wechatKey = new ArrayList<String>();
        wechatKey.addAll(ruleConfig.getWechat());
        wechatKey.addAll(ruleConfig.getWechatHealth());
        wechatKey.addAll(ruleConfig.getWechatPayment());

        String code = result.strCode;
        if (wechatKey.size() > 0) {

            for (String key : wechatKey) {
                // The code is both lower-cased and trimmed, so surrounding whitespace does not
                // stop a match, but keys must be lower-case.
                if (code.toLowerCase().trim().contains(key)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult) {

        Intent intent = new Intent("com.tencent.mm.action.BIZSHORTCUT");
        intent.setPackage("com.tencent.mm");
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        // NEW_TASK allows the intent to be started from a non-activity context; CLEAR_TOP clears
        // activities above the target if it is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        scanResult.setType(resultCode);

        try {
            // The frame comes from the result itself; a missing frame or missing data leaves the
            // bitmap unset, and a conversion error is only logged, so the status checks still run.
            ScanFrame sdkFrame = scanResult.getHandler();
            if (sdkFrame != null) {
                byte[] input = sdkFrame.data;
                if (input != null) {
                    scanResult.setBitmap(YuvBitmapConverter.yuvToBitmap(input, sdkFrame.width, sdkFrame.height, sdkFrame.stride));
                }
            }
        } catch (Exception e) {
            ScanLog.logError(handlerName, "onHandler.YToBitmap.exception = " + e);
        }

        // There is no 201 case here: only installation is checked, not whether the action
        // resolves.
        if (PackageUtils.isAppInstalled(context, "com.tencent.mm")) {
            scanResult.setCode(200);
            scanResult.setIntent(intent);
            scanResult.setPackageName("com.tencent.mm");
        } else {
            scanResult.setCode(202);
            scanResult.setPackageName("com.tencent.mm");
        }
    }
}
