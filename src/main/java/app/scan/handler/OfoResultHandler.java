/*
 * Matches codes against the rule's getOfo key list but opens them through the Alipay app, using
 * the same alipays deep link as the polymer handler. A key found in isMatch stores type 8005 in a
 * field that handle reads. So handle must follow a successful isMatch on the same instance, or the
 * type it reports is 0. Status is 200 with the intent when it resolves, 201 when the Alipay
 * package is installed but the intent does not resolve, and 202 otherwise.
 */
package app.scan.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.scan.PackageUtils;
import app.scan.ScanLog;
import scan.ScanResult2;

public class OfoResultHandler extends ResultHandler {

    private int resultCode = 0;

    public OfoResultHandler(Context context, ScanRule rule) {
        super(context, rule);

        handlerName = "OfoResultHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        ScanRule.Rule ruleConfig = rule.getRule();

        if (ruleConfig==null) {
            return false;
        }

        String code = result.strCode;

        // The list is cast to ArrayList, so the rule must return that class, or a
        // ClassCastException is thrown.
        ArrayList<String> ofoKey = (ArrayList<String>) ruleConfig.getOfo();

        if (ofoKey != null && ofoKey.size() != 0) {
            for (String key : ofoKey) {
                // Keys are compared with the lower-cased code, so a key containing upper-case
                // letters never matches.
                if (code.toLowerCase().contains(key)) {
                    resultCode = 8005;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult) {

        String url = result.strCode;

        Intent intent = new Intent("android.intent.action.VIEW");
        // Encoding keeps the code inside one query parameter, for example "x?a=1" is sent as
        // qrcode=x%3Fa%3D1.
        String intentUrl = "alipays://platformapi/startapp?appId=10000007&actionType=route&qrcode=" +
                URLEncoder.encode(url);

        ScanLog.logInfo(handlerName, "url = " + intentUrl);
        Uri uri = Uri.parse(intentUrl);
        intent.setPackage("com.eg.android.AlipayGphone");
        intent.setData(uri);
        intent.putExtra("directly", true);

        scanResult.setType(resultCode);
        scanResult.setPackageName("com.eg.android.AlipayGphone");

        // Resolution is tried first; the install check only separates 201, where the package is
        // present but nothing resolves the intent, from 202.
        if (PackageUtils.canResolveIntent(context, intent)) {
            scanResult.setCode(200);
            scanResult.setIntent(intent);
        } else if (PackageUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
            scanResult.setCode(201);
        } else {
            scanResult.setCode(202);
        }
    }
}
