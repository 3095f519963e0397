/*
 * Turns a Wi-Fi network code into a WifiEntry on the result when the device supports Wi-Fi
 * sharing. A code matches only when both the sharing check and MedicineUtils.isWifiCode pass.
 * handle parses the raw code and, only when parsing succeeds, sets code 100, type 8001 and the
 * entry.
 */
package app.scan.handler;

import android.content.Context;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;
import com.vivo.scan.sdk.entry.WifiEntry;

import app.scan.MedicineUtils;
import app.scan.PackageUtils;
import app.scan.ScanLog;
import scan.ScanResult2;

public class WifiResultHandler extends ResultHandler {

    public WifiResultHandler(Context context, ScanRule rule) {
        super(context, rule);

        handlerName = "WiFiResultHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        // The support check runs first, so on devices without Wi-Fi sharing the code is never
        // inspected.
        return PackageUtils.isWifiShareSupported(context) && MedicineUtils.isWifiCode(result.strCode);
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult) {

        WifiEntry wifiEntity = new WifiEntry();
        // If parsing fails, the result is left untouched, with no code, type or entry set.
        if (wifiEntity.dataParse(result.strCode)) {
            scanResult.setCode(100);
            scanResult.setType(8001);

            try {
                // Code and type are set before the entry, so they remain even if storing the entry
                // throws and is only logged.
                scanResult.setEntry(wifiEntity);
            } catch (Exception e) {
                ScanLog.logError(handlerName, "onHandler.exception = " + e);
            }
        }
    }

}
