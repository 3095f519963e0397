/*
 * Passes the scanned text to a device SDK reached by reflection and, when that SDK returns a parse
 * result, carries it into the scan result. isMatch both tests and parses: it keeps the SDK's
 * object in iotResult. handle attaches that object only when the IoT package is installed at or
 * above the minimum version, giving code 200. An older install gives 201 and no install gives 202,
 * each with the package name.
 */
package app.scan.handler;

import android.content.Context;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import app.scan.MedicineUtils;
import app.scan.PackageUtils;
import app.scan.ReflectUtils;
import app.scan.ScanLog;
import scan.ScanResult2;

/**
 * IOT设备句柄类
 */
public class IotResultHandler extends ResultHandler {

    /**
     * Holds the last parse from isMatch; handle reads it, so the two calls must pair on one
     * instance.
     */
    private Object iotResult = null;
    /**
     * The package name and minimum version are read once, when the handler is constructed.
     */
    private final String iotPackage = MedicineUtils.getIotPackage();
    private final int iotMinVersion = MedicineUtils.getIotMinVersion();

    public IotResultHandler(Context context, ScanRule scanRule) {
        super(context, scanRule);
        handlerName = "IOTResultHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {
        if (MedicineUtils.isIotEnabled()) {
            try {
                // 通过反射调用 IotScanManager 解析二维码
                Object manager = ReflectUtils.invokeStaticByArgs("com.vivo.iot.sdk.IotScanManager", "getInstance");
                iotResult = ReflectUtils.invokeMethod(manager, "startIotQrCode", new Class[] {String.class}, result.strCode);
                // Any reflection failure, such as the SDK class being absent, is caught below and
                // treated as no match.
                return iotResult != null;
            } catch (Exception e) {
                ScanLog.logError(handlerName, "checkHandler.exception = " + e);
                return false;
            }
        }
        return false;
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult2) {
        scanResult2.setType(8003);
        if (PackageUtils.isAppInstalled(context, iotPackage)) {
            if (PackageUtils.isAppInstalledMinVersion(context, iotPackage, iotMinVersion)) {
                scanResult2.setCode(200);
                scanResult2.setData(iotResult);
                scanResult2.setPackageName(iotPackage);
            } else {
                scanResult2.setCode(201);
                scanResult2.setPackageName(iotPackage);
            }
        } else {
            scanResult2.setCode(202);
            scanResult2.setPackageName(iotPackage);
        }
    }
}
