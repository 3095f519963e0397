/*
 * Matches a missing decode result or one whose text is null or empty, and marks it with code 404
 * and type 8000.
 */
package app.scan.handler;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import scan.ScanResult2;

/**
 * 空解码结果句柄类
 */
public class EmptyResultHandler extends ResultHandler {

    public EmptyResultHandler(Context context, ScanRule scanRule) {
        super(context, scanRule);
        handlerName = "EmptyHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        // This is the only isMatch here that tolerates a null result; the others read
        // result.strCode directly.
        return result == null || TextUtils.isEmpty(result.strCode);
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult2) {
        scanResult2.setCode(404);
        scanResult2.setType(8000);
    }
}
