/*
 * Recognizes parcel tracking numbers from the configured express rules and fills the scan result
 * with delivery information. handle is asynchronous: it sets callbackEnabled to false and
 * completes through fillResult after a local SF rule match or the HTTP callback. handleWithResult
 * posts the request synchronously and returns the filled result. Both paths set type 8002 first
 * and stop with code 401 when no network is usable. parseResponse is the shared step that turns a
 * response, or its absence, into a DeliveryEntry and a code.
 */
package app.scan.handler;

import android.content.Context;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;
import com.vivo.scan.sdk.entry.DeliveryEntry;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import app.scan.MedicineUtils;
import app.scan.NetworkUtils2;
import app.scan.ScanLog;
import net.jalrenix.HttpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import scan.ScanResult2;

/**
 * 物流快递句柄类
 */
public class ExpressResultHandler extends ResultHandler {

    public ExpressResultHandler(Context context, ScanRule scanRule) {
        super(context, scanRule);
        handlerName = "ExpressResultHandler";
    }

    /**
     * 针对回调数据做一次类型解析
     *
     * @param response 回调类型
     * @param scanResult2 解析结果
     */
    private void parseResponse(DecodeResult decodeResult, Response response, ScanResult2 scanResult2) {
        // With no result object there is nothing to fill; decodeString stays empty when no decode
        // result is attached.
        if (scanResult2 == null) {
            return;
        }
        String decodeString = "";
        if (scanResult2.getDecodeResult() != null) {
            decodeString = scanResult2.getDecodeResult().strCode;
        }
        // 解析数据
        if (response == null) {
            DeliveryEntry entry = new DeliveryEntry();
            entry.setExpressNo(decodeString);
            scanResult2.setCode(403);
            scanResult2.setType(8018);
            scanResult2.setEntry(entry);
        } else {
            try {
                // Reading the body consumes it; any exception from here on lands in the catch
                // below and gets the same 403/8018 outcome as a failed parse.
                String respStr = response.body().string();
                ScanLog.logDebug(handlerName, "parseResponse.express json = " + respStr);

                DeliveryEntry entry = new DeliveryEntry();
                if (entry.dataParse(respStr)) {
                    // Retcode为28时走默认处理
                    if (entry.getRetcode() == 28) {
                        // Retcode 28 defers to delegateFallbackDefault, yet the parsed entry is
                        // still attached to the result afterwards.
                        delegateFallbackDefault(decodeResult, scanResult2);
                    } else {
                        scanResult2.setCode(100);
                    }
                } else {
                    entry.setExpressNo(decodeString);
                    scanResult2.setType(8018);
                    scanResult2.setCode(403);
                }
                scanResult2.setEntry(entry);
            } catch (Exception e) {
                ScanLog.logError(handlerName, "parseResponse.onResponse.exception = " + e);

                DeliveryEntry entry = new DeliveryEntry();
                entry.setExpressNo(decodeString);
                scanResult2.setEntry(entry);
                scanResult2.setType(8018);
                scanResult2.setCode(403);
            }
        }
    }

    /**
     * 请求远程物流信息数据
     */
    private void requestExpress(DecodeResult result, ScanResult2 scanResult2) {
        ScanLog.logDebug(handlerName, "requestFromService.result = " + scanResult2);


        // 物流规则验证
        boolean sfExpressNo = false;
        ScanRule.Rule rule = this.rule.getRule();
        List<ScanRule.Rule.Express> sfExpress = rule.getExpress();
        // A code matching any rule's pattern counts.
        for (int i = 0; i < sfExpress.size(); i++) {
            // Pattern.matches requires the whole code to match the getSf regex, so a number that
            // merely contains such a sequence does not count.
            sfExpressNo |= Pattern.matches(sfExpress.get(i).getSf(), result.strCode);
        }
        if (sfExpressNo) {
            // 不需要联网请求，直接拼装状态
            ScanLog.logDebug(handlerName, "SF express");
            DeliveryEntry entry = new DeliveryEntry();
            entry.setExpressNo(result.strCode);
            scanResult2.setCode(100);
            scanResult2.setEntry(entry);
            // fillResult runs here directly, so on the SF path the result is delivered before
            // handle returns.
            fillResult(result, scanResult2);
        } else {
            // The call completes on another thread, and either callback parses and then calls
            // fillResult, so the result reaches the caller only after this method has returned.
            HttpUtils.enqueueDeliveryRequest(result.strCode, context, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ScanLog.logDebug(handlerName, "Exception is " + e.toString());
                    parseResponse(result, null, scanResult2);
                    fillResult(result, scanResult2);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ScanLog.logDebug(handlerName, "response is " + response.toString());
                    parseResponse(result, response, scanResult2);
                    fillResult(result, scanResult2);
                }
            });
        }
    }


    @Override
    public boolean isMatch(DecodeResult result) {
        // 快递，增加过滤条件
        ScanRule.Rule rule = this.rule.getRule();
        List<ScanRule.Rule.Express> expressRules = rule.getExpress();
        boolean expressNo = false;
        // As in requestExpress, any rule's pattern counts. A match also needs type 2 and must not
        // be a medicine code.
        for (int i = 0; i < expressRules.size(); i++) {
            expressNo |= Pattern.matches(expressRules.get(i).getAllExpress(), result.strCode);
        }
        return (result.type == 2) && !MedicineUtils.isMedicineCode(result.strCode) && expressNo;
    }

    @Override
    public void handle(DecodeResult result, ScanResult2 scanResult2) {
        scanResult2.setType(8002);
        // 是否联网
        if (!NetworkUtils2.isNetworkUsable(context)) {
            scanResult2.setCode(401);
            // On the offline path the result is already final when handle returns, so
            // callbackEnabled is true; once a request is started it is false, because fillResult
            // delivers later.
            callbackEnabled = true;
            return;
        }

        requestExpress(result, scanResult2);

        // This is set after requestExpress returns, which on the SF path is after fillResult has
        // already run.
        callbackEnabled = false;
    }

    /**
     * 逻辑重写
     *
     * @param result 解码后真实数据封装类
     * @param scanResult2 结果回调
     * @return 解析后组装参数
     */
    @Override
    public ScanResult2 handleWithResult(DecodeResult result, ScanResult2 scanResult2) {
        scanResult2.setType(8002);
        // 是否联网
        if (!NetworkUtils2.isNetworkUsable(context)) {
            scanResult2.setCode(401);
            return scanResult2;
        }

        // 实时获取响应结果
        Response response = HttpUtils.postDeliveryRequest(result.strCode, null, context);
        parseResponse(result, response, scanResult2);
        return scanResult2;
    }
}
