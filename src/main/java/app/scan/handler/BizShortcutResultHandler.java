/*
 * Treats any decoded text that looks like a web address as a match and builds an intent for the
 * BIZSHORTCUT action of the com.tencent.mm package, attaching a bitmap of the camera frame when
 * frame data is available.
 */
package app.scan.handler;

import android.content.Context;
import android.content.Intent;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import app.scan.ScanLog;
import app.scan.YuvBitmapConverter;
import scan.ScanFrame;
import scan.ScanResult2;

/**
 * 微信公众号句柄类
 */
public class BizShortcutResultHandler extends ResultHandler {

    public BizShortcutResultHandler(Context context, ScanRule scanRule) {
        super(context, scanRule);
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        String data = result.strCode;
        return data.startsWith("http://") || data.startsWith("https://") || data.startsWith("www.")
                || data.endsWith(".com") || data.endsWith(".cn");
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult2) {
        Intent candidate = new Intent("com.tencent.mm.action.BIZSHORTCUT");
        candidate.setPackage("com.tencent.mm");
        candidate.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        candidate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A conversion failure is logged and swallowed, so the intent and code 204 are still set
        // without a bitmap.
        try {
            ScanFrame scanFrame = scanResult2.getHandler();
            if (scanFrame != null && scanFrame.data != null) {
                scanResult2.setBitmap(YuvBitmapConverter.yuvToBitmap(scanFrame.data, scanFrame.width, scanFrame.height, scanFrame.stride));
            }
        } catch (Exception e) {
            ScanLog.logError(handlerName, "onHandler.YToBitmap.exception = " + e);
        }
        scanResult2.setIntent(candidate);
        // Code 204 is set without checking whether the intent resolves or the package is
        // installed.
        scanResult2.setCode(204);
        scanResult2.setType(8019);
    }
}
