package app.scan.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import java.net.URLEncoder;
import java.util.List;

import app.scan.PackageUtils;
import app.scan.ScanLog;
import scan.ScanResult2;

/**
 * 丰巢二维码解析类
 */
public class FcboxResultHandler extends ResultHandler {
    /**
     * Set to 8007 by a successful isMatch; it is 0 until then.
     */
    private int resultCode = 0;

    public FcboxResultHandler(Context context, ScanRule scanRule) {
        super(context, scanRule);
        handlerName = "FCBoxResultHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        ScanRule.Rule rule = this.rule.getRule();
        if (rule == null) {
            return false;
        }
        String data = result.strCode;
        List<String> fcboxs = rule.getFcbox();
        if (fcboxs == null || fcboxs.size() == 0) {
            return false;
        }
        // Patterns are compared as substrings of the lowercased code, so a rule containing
        // uppercase letters can never match.
        for (String pattern : fcboxs) {
            if (data.toLowerCase().contains(pattern)) {
                resultCode = 8007;
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult2) {
        String strCode = result.strCode;

        Intent candidate = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=10000007&actionType=route" + "&qrcode=" + URLEncoder.encode(strCode));
        ScanLog.logInfo(handlerName, "url = " + uri);
        candidate.setPackage("com.eg.android.AlipayGphone");
        candidate.setData(uri);
        candidate.putExtra("directly", true);

        scanResult2.setType(resultCode);
        scanResult2.setPackageName("com.eg.android.AlipayGphone");

        if (PackageUtils.canResolveIntent(context, candidate)) {
            scanResult2.setCode(200);
            scanResult2.setIntent(candidate);
        } else {
            if (PackageUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
                scanResult2.setCode(201);
            } else {
                scanResult2.setCode(202);
            }
        }
    }
}
