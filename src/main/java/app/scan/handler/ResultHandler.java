/*
 * Base for the scan handlers. Each subclass decides in isMatch whether a decoded code is its kind
 * and fills a ScanResult2 in handle. process runs handle and then, unless the callback is switched
 * off, stamps the decoded text and raw type onto the result and passes it to the listener.
 * handleWithResult skips both steps and just returns the result. delegateFallback hands a result
 * this handler gave up on to a new text handler, keeping to one callback by disabling this
 * handler's own.
 */
package app.scan.handler;

import android.content.Context;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.config.ScanRule;

import scan.ScanListener;
import scan.ScanResult2;

/**
 * 扫码结果处理的抽象类
 */
public abstract class ResultHandler {

    protected Context context;
    protected ScanRule rule;
    protected String handlerName = "ResultHandler";
    /**
     * Cleared by delegateFallback on the callback path and never set back, so later process calls
     * on the same instance do not call back.
     */
    protected boolean callbackEnabled = true;

    protected ScanListener callback;

    public ResultHandler(Context context, ScanRule rule) {

        // Only the application context is kept, not the context object passed in.
        this.context = context.getApplicationContext();
        this.rule = rule;
    }

    public abstract boolean isMatch(DecodeResult result);

    protected void fillResult(DecodeResult result, ScanResult2 scanResult) {
        // A null result is replaced by a new object that then only reaches the callback; the
        // caller's reference stays null.
        if (scanResult == null) {
            scanResult = new ScanResult2();
        }
        // A null decode result still produces a callback, with an empty code and raw type -1.
        if (result != null) {
            scanResult.setDecodedCode(result.strCode);
            scanResult.setRawType(result.type);
        } else {
            scanResult.setDecodedCode("");
            scanResult.setRawType(-1);
        }

        // With no listener set, the filled result goes nowhere.
        if (callback != null) {
            callback.onCallback(scanResult);
        }
    }

    /**
     * 使用回调。
     */
    public void process(DecodeResult result, ScanResult2 scanResult) {
        handle(result, scanResult);
        // handle runs first, so if it delegated, the flag is already false here and only the
        // fallback's process has called back.
        if (callbackEnabled) {
            fillResult(result, scanResult);
        }
    }

    public abstract void handle(DecodeResult result, ScanResult2 scanResult);

    /**
     * 忽略回调，只返回结果。
     */
    public ScanResult2 handleWithResult(DecodeResult result, ScanResult2 scanResult) {
        handle(result, scanResult);
        return scanResult;
    }


    /**
     * Each call makes a new text handler over the same context and rule; a subclass can override
     * this.
     */
    protected ResultHandler createFallback() {
        return new TextResultHandler(context, rule);
    }

    /**
     * 回调给下一个handler处理。只有保持回调一致才能正确处理！
     */
    protected ScanResult2 delegateFallback(DecodeResult result, ScanResult2 scanResult, boolean withResult) {
        // The result path returns whatever the fallback returns and changes no callback state.
        if (withResult) {
            return createFallback().handleWithResult(result, scanResult);
        } else {
            // The flag is cleared before the fallback runs and the listener is copied to it, so
            // the fallback's process sends the only callback.
            callbackEnabled = false;
            ResultHandler fallback = createFallback();
            fallback.setCallback(callback);
            fallback.process(result, scanResult);
            return scanResult;
        }
    }

    /**
     * 回调给下一个handler处理。只有保持回调一致才能正确处理！
     */
    protected void delegateFallbackDefault(DecodeResult result, ScanResult2 scanResult) {
        delegateFallback(result, scanResult, false);
    }

    public String getName() {
        return handlerName;
    }

    public void setCallback(ScanListener callback) {
        this.callback = callback;
    }
}
