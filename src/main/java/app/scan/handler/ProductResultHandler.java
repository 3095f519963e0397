/*
 * Forwards product codes to the Alipay inside service, calling it entirely through reflection so
 * its classes are looked up only at run time. isMatch accepts any barcode, or a code containing an
 * inside key, but only while MedicineUtils reports the feature enabled. scanInside builds a
 * ScanCodeV2Model, passes it to InsideOperationService.startAction, and maps the returned code
 * value and scanStatus onto the result's code and package. An unrecognised reply or any exception
 * hands the result to the text fallback through delegateFallback. The withResult flag decides
 * whether that fallback reports through the callback or only returns the result.
 */
package app.scan.handler;

import android.content.Context;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import java.util.ArrayList;

import org.json.JSONObject;

import app.scan.MedicineUtils;
import app.scan.ReflectUtils;
import app.scan.ScanLog;
import scan.ScanResult2;

/**
 * ProductResultHandler，商品码处理，交由支付宝 inside 服务
 */
public class ProductResultHandler extends ResultHandler {

    /**
     * Results whose raw type equals this value are treated as barcodes: they match without any
     * rule keys and are sent with codeType "barCode". 2 is the decoder's 1-D barcode type, the
     * same the express and medicine handlers test.
     */
    private int barCodeType = 2;

    public ProductResultHandler(Context context, ScanRule rule) {
        super(context, rule);
        handlerName = "ProductResultHandler";
    }

    @Override
    public boolean isMatch(DecodeResult result) {

        // The enabled check comes first, so neither barcodes nor keyed codes match while the
        // feature is off.
        if (!MedicineUtils.isEnabled()) {
            return false;
        }

        if (result.type == barCodeType) {
            return true;
        } else {

            ScanRule.Rule ruleConfig = rule.getRule();

            if (ruleConfig == null) {
                return false;
            }

            // Keys are only checked for non-barcode types; as in the other handlers, only the code
            // is lower-cased before matching.
            ArrayList<String> insideKey = (ArrayList<String>) ruleConfig.getInside();

            if (insideKey != null && insideKey.size() != 0) {
                for (String key : insideKey) {
                    if (result.strCode.toLowerCase().contains(key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult) {

        // Callback path: a fallback started from here reports to the listener through its own
        // process call.
        scanInside(result, scanResult, false);
    }

    @Override
    public ScanResult2 handleWithResult(DecodeResult result, ScanResult2 scanResult) {
        // Result path: a fallback started from here returns its result and calls no listener.
        scanInside(result, scanResult, true);
        return scanResult;
    }

    protected ScanResult2 scanInside(DecodeResult result, final ScanResult2 scanResult, boolean withResult) {
        Object param[] = {result.strCode};

        try {
            Object scanCodeV2Model = ReflectUtils.newInstanceOf("com.alipay.android.phone.inside.api.model.request.ScanCodeV2Model");
            ReflectUtils.invokeMethod(scanCodeV2Model, "setCode",
                    new Class[]{String.class}, param);
            // The result type is set before the service call, so it is already filled if a later
            // step fails and falls back: 8009 goes with barCode, 8006 with qrCode.
            if (barCodeType == result.type) {
                ReflectUtils.setField(scanCodeV2Model, "codeType", "barCode");
                scanResult.setType(8009);
            } else {
                ReflectUtils.setField(scanCodeV2Model, "codeType", "qrCode");
                scanResult.setType(8006);
            }
            ReflectUtils.invokeMethod(scanCodeV2Model, "setRouteDirectly",
                    new Class[]{boolean.class}, true);
            ReflectUtils.invokeMethod(scanCodeV2Model, "setUseInsideMode",
                    new Class[]{boolean.class}, true);
            ReflectUtils.invokeMethod(scanCodeV2Model, "setTimeout",
                    new Class[]{int.class}, 3);
            ScanLog.logInfo(handlerName, "scanCode: " + "scanCode start");
            // The service is fetched by a static getInstance call, and startAction is looked up
            // with the parameter types Context and BaseModel, so the model object must be a
            // BaseModel.
            Object insideOperationService = ReflectUtils.invokeStaticByArgs("com.alipay.android.phone.inside.service.InsideOperationService", "getInstance");
            Object scanCodeResult = ReflectUtils.invokeMethod(
                    insideOperationService,
                    "startAction",
                    new Class[]{
                            Context.class,
                            Class.forName("com.alipay.android.phone.inside.api.model.BaseModel")},
                    this.context,
                    scanCodeV2Model);

            // A null reply sets no status code and returns the result with only its type filled,
            // without falling back.
            if (scanCodeResult != null) {
                Object data = null;
                String codeValue = null;

                ScanLog.logDebug(handlerName, "scanCode: " + ReflectUtils.invokeNoArgMethod(scanCodeResult, "toJsonString"));
                ScanLog.logInfo(handlerName, "scanCode: " + "scanCode end");

                // Each code value is checked by calling equals on the constant, so a null value
                // reaches the final else branch and the fallback.
                codeValue = (String) ReflectUtils.invokeNoArgMethod(scanCodeResult, "getCodeValue");
                // 9003 maps to 405 and 9004 to 406, and both end here without a package name.
                if ("scan_v2_9003".equals(codeValue)) {
                    scanResult.setCode(405);
                } else if ("scan_v2_9004".equals(codeValue)) {
                    scanResult.setCode(406);
                } else if ("scan_v2_9001".equals(codeValue)) {
                    // 9001, like any unlisted value, goes to the text fallback.
                    return delegateFallback(result, scanResult, withResult);
                } else if ("scan_v2_9000".equals(codeValue)) {
                    // Only 9000 carries a JSON result whose scanStatus decides the outcome; a
                    // malformed result makes JSONObject throw, which is caught below and also
                    // falls back.
                    data = ReflectUtils.invokeNoArgMethod(scanCodeResult, "getResult");
                    JSONObject dataJson = new JSONObject((String) data);
                    String scanStatus = dataJson.optString("scanStatus");
                    byte type = -1;
                    // The status string is first narrowed by hashCode and then confirmed with
                    // equals, so a different string with a matching hash still leaves type at -1,
                    // as does a missing scanStatus.
                    switch (scanStatus.hashCode()) {
                        case -2126805456:
                            if (scanStatus.equals("ALIPAY_VERSION_UNMATCH")) {
                                type = 1;
                            }
                            break;
                        case -180240006:
                            if (scanStatus.equals("ALIPAY_NOT_INSTALL")) {
                                type = 2;
                            }
                            break;
                        case 493858113:
                            if (scanStatus.equals("ALIPAY_DEAL")) {
                                type = 0;
                            }
                            break;
                    }

                    // ALIPAY_DEAL gives 203, ALIPAY_VERSION_UNMATCH gives 201 and
                    // ALIPAY_NOT_INSTALL gives 202, each with the Alipay package name; for example
                    // a reply with scanStatus ALIPAY_NOT_INSTALL ends with code 202.
                    switch (type) {
                        case 0:
                            scanResult.setCode(203);
                            scanResult.setPackageName("com.eg.android.AlipayGphone");
                            break;
                        case 1:
                            scanResult.setCode(201);
                            scanResult.setPackageName("com.eg.android.AlipayGphone");
                            break;
                        case 2:
                            scanResult.setCode(202);
                            scanResult.setPackageName("com.eg.android.AlipayGphone");
                            break;
                        default:
                            // Any other status still has type -1 and is passed to the fallback.
                            return delegateFallback(result, scanResult, withResult);
                    }
                } else {
                    return delegateFallback(result, scanResult, withResult);
                }
            }

        } catch (Exception e) {
            // Failures in reflection, class lookup, casts or JSON parsing all land here; only the
            // cause is logged before the text fallback takes over.
            ScanLog.logInfo(handlerName, "onHandler.exception = " + e.getCause());
            return delegateFallback(result, scanResult, withResult);
        }

        // Reached after a handled status or a null reply, and returns the same object that was
        // passed in.
        return scanResult;
    }
}
