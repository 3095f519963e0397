/*
 * Sends codes that contain a configured key to a fixed app package as a VIEW intent whose data is
 * the raw code itself. isMatch only tests the rule's key list. handle always sets type 8011 and
 * the package name, then chooses the status from what is installed: 200 with the intent when the
 * package is at least version 1648, 201 when it is older, 202 when it is absent.
 */
package app.scan.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import java.util.List;

import app.scan.PackageUtils;
import scan.ScanResult2;

public class MobikeResultHandler extends ResultHandler {

    public MobikeResultHandler(Context context, ScanRule rule) {
        super(context, rule);

        handlerName = "MobikeResultHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        
        ScanRule.Rule ruleConfig = rule.getRule();

        if (ruleConfig == null) {
            return false;
        }

        List<String> mobikeKey = ruleConfig.getMobike();

        if (mobikeKey != null && mobikeKey.size() != 0) {
            for (String key : mobikeKey) {
                // Only the code is lower-cased, so keys must already be lower-case to match.
                if (result.strCode.toLowerCase().contains(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult) {

        final Intent intent = new Intent("android.intent.action.VIEW");
        // Unlike the handlers that route through the Alipay deep link, the raw code is parsed
        // directly as the intent's URI.
        Uri url = Uri.parse(result.strCode);
        intent.setPackage("com.mobike.mobikeapp");
        intent.setData(url);

        scanResult.setType(8011);

        if (PackageUtils.isAppInstalled(context, "com.mobike.mobikeapp")) {
            // 1648 is used as a minimum installed version, and an older install gets no intent.
            if (PackageUtils.isAppInstalledMinVersion(context, "com.mobike.mobikeapp", 1648)) {
                scanResult.setCode(200);
                scanResult.setIntent(intent);
                scanResult.setPackageName("com.mobike.mobikeapp");
            } else {
                scanResult.setCode(201);
                scanResult.setPackageName("com.mobike.mobikeapp");
            }
        } else {
            scanResult.setCode(202);
            scanResult.setPackageName("com.mobike.mobikeapp");
        }
    }
}
