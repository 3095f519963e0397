/*
 * Recognizes share links and share codes for the com.vivo.easyshare package and, when that app can
 * accept the code, hands it over through its EASYSHARE_INTENT action. isMatch accepts the text if
 * either static pattern of EasyShareCodeMatcher matches it whole, or if isShareCode accepts it.
 * handle sets 200 with the intent, or 201 or 202 with the package name when the app is installed
 * but cannot take the code, or is missing.
 */
package app.scan.handler;

import android.content.Context;
import android.content.Intent;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import app.scan.PackageUtils;
import rule.EasyShareCodeMatcher;
import scan.ScanResult2;

/**
 * Easyshare 句柄类
 */
public class EasyShareResultHandler extends ResultHandler {

    public EasyShareResultHandler(Context context, ScanRule scanRule) {
        super(context, scanRule);
        handlerName = "EasyShareResultHandler";
    }

    // https 链接需要 Easyshare 版本不低于 6601
    private boolean hasMinVersion() {
        // Compares the installed version code with 6601; an https code is handed over only when
        // this holds.
        return net.jalrenix.PackageUtils.getVersionCodeByPackage(context, "com.vivo.easyshare") >= 6601;
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        String data = result.strCode;
        EasyShareCodeMatcher easyUrl = new EasyShareCodeMatcher();
        return EasyShareCodeMatcher.SHARE_LINK_PATTERN.matcher(data).matches() ||
               EasyShareCodeMatcher.SHARE_CODE_PATTERN.matcher(data).matches() ||
               easyUrl.isShareCode(data);
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult2) {
        String data = result.strCode;

        Intent candidate = new Intent();
        candidate.setAction("vivo.intent.action.EASYSHARE_INTENT");
        candidate.setPackage("com.vivo.easyshare");

        scanResult2.setType(8004);
        // All three must hold: the action resolves, the app's metadata flags
        // support_system_scanner, and for https codes only the version check passes; non-https
        // codes skip the version lookup by short-circuit.
        if (PackageUtils.canResolveIntent(context, candidate) &&
                PackageUtils.getMetaDataBoolean(context, "com.vivo.easyshare", "com.vivo.easyshare.support_system_scanner")
                && (!data.startsWith("https://") || hasMinVersion())) {
            // Extras and the intent are set only on this branch, so a 201 or 202 result carries no
            // intent.
            candidate.putExtra("data", data);
            candidate.putExtra("intent_from", 1006);
            scanResult2.setCode(200);
            scanResult2.setIntent(candidate);
        } else {
            if (PackageUtils.isAppInstalled(context, "com.vivo.easyshare")) {
                scanResult2.setCode(201);
                scanResult2.setPackageName("com.vivo.easyshare");
            } else {
                scanResult2.setCode(202);
                scanResult2.setPackageName("com.vivo.easyshare");
            }
        }
    }
}
