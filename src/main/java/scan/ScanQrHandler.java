/*
 * Decodes QR and bar codes from camera preview frames and from bitmaps, and routes each decoded
 * result to the first matching ResultHandler, chosen from a set picked by the constructor flags
 * and the configured source scene. Preview frames enter through parsePreviewData and
 * parseAppletCodePreviewData, which post work only after startScan and only while no earlier frame
 * of the same kind is still flagged as processing. ScanTask and ScanAppletCodeTask then run on the
 * HeavyWorker and report through internalCallback, which reposts every event to the main thread
 * for the listener set by setCallback. Bitmaps go through parseBitmap synchronously, or through
 * parseBitmapAsync, which races the normal decode against a WeChat applet check and sends a single
 * result list. A successful preview decode clears both started flags, so startScan must be called
 * again before more frames are accepted.
 */
package scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alipay.ma.analyze.api.MaEngineAPI;
import com.alipay.ma.common.result.ResultMaType;
import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;
import com.alipay.ma.decode.MaDecode;
import com.vivo.scan.sdk.config.RuleFileRepository;
import com.vivo.scan.sdk.config.ScanRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.scan.HeavyWorker;
import app.scan.ReflectUtils;
import app.scan.ScanEngineManager;
import app.scan.ScanLog;
import app.scan.WeChatAppletUtils;
import app.scan.YuvBitmapConverter;

import app.scan.handler.AliResultHandler;
import app.scan.handler.AlipayResultHandler;
import app.scan.handler.BizShortcutResultHandler;
import app.scan.handler.ContactHandler;
import app.scan.handler.DidiResultHandler;
import app.scan.handler.EasyShareResultHandler;
import app.scan.handler.EmptyResultHandler;
import app.scan.handler.ExpressResultHandler;
import app.scan.handler.FcboxResultHandler;
import app.scan.handler.IotResultHandler;
import app.scan.handler.LinkHandler;
import app.scan.handler.MedicineHandler;
import app.scan.handler.MobikeResultHandler;
import app.scan.handler.OfoResultHandler;
import app.scan.handler.PcSuiteResultHandler;
import app.scan.handler.ProductResultHandler;
import app.scan.handler.ProjectionHandler;
import app.scan.handler.ResultHandler;
import app.scan.handler.WechatAppletResultHandler;
import app.scan.handler.TextHandler;
import app.scan.handler.TextResultHandler;
import app.scan.handler.VChatResultHandler;
import app.scan.handler.WechatResultHandler;
import app.scan.handler.WifiResultHandler;

import browser.BrowserPageResultHandler;
import scan.handler.browser.BrowserPluginResultHandler;
import browser.BrowserResultHandler;
import scan.handler.browser.MiniBrowserResultHandler;

import app.threads.ScanThreadPool;

import resolver.ResultTypeResolver;

public class ScanQrHandler {
    /**
     * Application context, taken in the constructor and handed to every handler this class
     * creates.
     */
    private Context context;
    /**
     * Runs the preview tasks, the applet bitmap check and asynchronous dispatch, and also posts
     * listener events to the main thread.
     */
    private HeavyWorker taskExecutor;
    /**
     * Guards the handlers map across initHandlers, obtainHandler and release.
     */
    private Object lock = new Object();
    /**
     * Keyed by flag bit; as a LinkedHashMap, its iteration order is the lookup priority used by
     * obtainHandler.
     */
    private Map handlers;
    /**
     * May be null when the repository has no rule; it is passed to every handler as is.
     */
    private ScanRule rule;
    /**
     * Created on the first preview call and reused; each post overwrites its inputs through
     * setInput, and it is posted only while scanProcessing is clear.
     */
    private ScanTask scanTask = null;
    private ScanAppletCodeTask appletScanTask = null;
    /**
     * External listener; internalCallback reads it when each main-thread event runs, not when the
     * event is queued.
     */
    private ScanListener callback = null;

    /**
     * Tag of the latest request, overwritten by startScan, the parse calls and stopScan.
     */
    private String tag = "";
    // preview area
    private Rect previewRect = null;
    /**
     * Full-frame rectangle built from the first preview size seen, kept until stopScan or release
     * clears it.
     */
    private Rect defaultRect = null;
    /**
     * Set when a preview frame is posted and cleared by ScanTask, so later frames are refused
     * until it finishes.
     */
    private final AtomicBoolean scanProcessing = new AtomicBoolean(false);
    private final AtomicBoolean appletProcessing = new AtomicBoolean(false);
    /**
     * Set by startScan; cleared by stopScan, by a ScanTask that decoded something, or by an applet
     * detection.
     */
    private final AtomicBoolean scanStarted = new AtomicBoolean(false);
    /**
     * Only ever set when appletCodeReady is true, so applet preview checks stay off without an
     * applet handle.
     */
    private final AtomicBoolean appletStarted = new AtomicBoolean(false);

    /**
     * Source id from the SDK config; it decides which browser or non-browser handlers initHandlers
     * installs.
     */
    private String scene = "";

    /**
     * True once the applet handle was built without an exception; it stays true after release
     * nulls the handle.
     */
    private boolean appletCodeReady;
    private Object appletCodeHandle;

    /**
     * Only the four browser source ids count; a null or empty scene returns false.
     */
    private boolean isBrowserScene() {
        if (TextUtils.isEmpty(scene)) {
            return false;
        }

        // browser
        boolean isBrowser = "browser".equals(scene) || "browser_plugin".equals(scene) || "browser_mini".equals(scene) || "browser_plugin_icon".equals(scene);
        return isBrowser;
    }

    private boolean isBrowserMiniScene() {
        if (TextUtils.isEmpty(scene)) {
            return false;
        }

        boolean isBrowserMini = "browser_mini".equals(scene);
        return isBrowserMini;
    }

    /**
     * Both the plugin id and the plugin icon id count as the plugin scene.
     */
    private boolean isBrowserPluginScene() {
        if (TextUtils.isEmpty(scene)) {
            return false;
        }

        boolean isBrowserPlugin = "browser_plugin".equals(scene) || "browser_plugin_icon".equals(scene);
        return isBrowserPlugin;
    }

    /**
     * Returns null when the bitmap is null, recycled or not an applet code. Otherwise returns a
     * result with strCode "wechat_applet", after a WechatAppletResultHandler has processed it.
     */
    private ScanResult2 parseWechatAppletCode(final Bitmap bitmap, final String requestId) {
        if (bitmap == null || bitmap.isRecycled()) {
            ScanLog.logError("ScanQrHandler", "parseWechatAppletCode error, bitmap is null or recycled.");
            return null;
        }

        // The two timestamps cover only the applet detection, not the handler run below.
        long startTime = System.currentTimeMillis();

        ScanResult2 result = null;
        boolean isAppletCode = isWechatAppletCode(bitmap);
        long endTime = System.currentTimeMillis();
        if (isAppletCode) {
            // Built without payload bytes, unlike the preview path, which passes the frame data.
            DecodeResult decodeResult = new DecodeResult(1, 512, null);
            decodeResult.strCode = "wechat_applet";
            decodeResult.type = 1;
            result = new ScanResult2();
            result.setDecodeResult(decodeResult);
            result.setRequestId(requestId);
            // Bitmap-sourced results use from 2; results built from preview frames use from 1.
            result.setFrom(2);
            result.setStartRecTime(startTime);
            result.setEndRecTime(endTime);

            result.setType(8022);
            result.setDecodedCode(decodeResult.strCode);
            result.setRawType(decodeResult.type);

            result.setBitmap(bitmap);
            WechatAppletResultHandler request = new WechatAppletResultHandler(context, rule);
            // The result returned by the handler replaces the one built here.
            result = handleResultWith(request, result);
        }
        return result;
    }

    /**
     * Decodes with the library's default code type through MaDecode rather than the preview
     * engine.
     */
    private DecodeResult[] decodeBitmap(Bitmap bitmap) {
        String code = DecodeType.getCode(DecodeType.DEFAULTCODE, null);
        return MaDecode.bitmapDecodeJ(bitmap, code, 4, false);
    }

    private DecodeResult[] decodePreview(byte[] data, Rect region, Point previewSize, int strideWidth, int format, float proportion) {
        return ScanEngineManager.INSTANCE.getEngine().doProcess(data, region, previewSize, strideWidth, format, proportion);
    }

    /**
     * Nulling the handle makes isWechatAppletCode return false from then on, while appletCodeReady
     * stays true.
     */
    private void releaseWechatAppletHandle() {
        if (appletCodeReady && appletCodeHandle != null) {
            ScanLog.logInfo("ScanQrHandler", "releaseForWechatAppletCode");
            WeChatAppletUtils.INSTANCE.releaseApplet(appletCodeHandle);
            appletCodeHandle = null;
        }
    }

    /**
     * A null handle returns false without calling the applet utilities.
     */
    private boolean isWechatAppletCode(Bitmap bitmap) {
        ScanLog.logInfo("ScanQrHandler", "checkIsWeChatAppletCode");
        return appletCodeHandle != null && WeChatAppletUtils.INSTANCE.isWeChatAppletCode(appletCodeHandle, bitmap);
    }

    /**
     * Always returns a non-empty list; when nothing usable is decoded it holds only defaultResult,
     * which has no DecodeResult.
     */
    private List doParseBitmap(final Bitmap bm, boolean create, final String requestId) {
        Bitmap bitmap = bm;
        List results = new ArrayList();
        final ScanResult2 defaultResult = new ScanResult2();
        defaultResult.setRequestId(requestId);
        defaultResult.setFrom(2);
        if (bm == null || bm.isRecycled()) {
            ScanLog.logError("ScanQrHandler", "doParseBitmap.get pic path failed!");
            results.add(defaultResult);
            return results;
        }
        // Copying gives the decoded results their own mutable ARGB_8888 bitmap rather than the
        // caller's.
        if (create) {
            // if copying throws, the original bitmap is decoded
            try {
                bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                ScanLog.logError("ScanQrHandler", "doParseBitmap.copy pic failed." + "e = " + e);
            }
            if (bitmap == null || bitmap.isRecycled()) {
                ScanLog.logError("ScanQrHandler", "doParseBitmap.copy pic failed!");
                results.add(defaultResult);
                return results;
            }
        }

        ScanEngineManager.INSTANCE.getEngine();
        ScanLog.logInfo("ScanQrHandler", "doParseBitmap.process begin so = " + MaEngineAPI.sEngineSoLoaded);
        long startTime = System.currentTimeMillis();
        defaultResult.setStartRecTime(startTime);
        DecodeResult[] decodeResults = decodeBitmap(bitmap);
        long endTime = System.currentTimeMillis();
        defaultResult.setEndRecTime(endTime);
        // Each raw result is normalized, and those that come back null or with empty text are
        // dropped; with three raw results where one fails, two entries are returned, and if all
        // fail, only defaultResult is returned.
        if (decodeResults != null && decodeResults.length > 0) {
            for (DecodeResult oriResult : decodeResults) {
                DecodeResult result = normalizeResult(oriResult);
                ScanLog.logInfo("ScanQrHandler", "doParseBitmap.process end before.result = " + result);
                if (result != null && !TextUtils.isEmpty(result.strCode)) {
                    // The type is resolved after normalization, so handlers see it together with
                    // the final text.
                    result.resultMaType = ResultTypeResolver.resolve(result);
                    ScanResult2 scanResult = new ScanResult2();
                    scanResult.setRequestId(requestId);
                    scanResult.setFrom(2);
                    scanResult.setStartRecTime(startTime);
                    scanResult.setEndRecTime(endTime);
                    scanResult.setDecodeResult(result);
                    scanResult.setDecodedCode(result.strCode);
                    scanResult.setRawType(result.type);
                    // Every result from one call shares the same bitmap.
                    scanResult.setBitmap(bitmap);
                    results.add(scanResult);
                    ScanLog.logInfo("ScanQrHandler", "doParseBitmap.process end after.result = " + result);
                }
            }
            ScanLog.logInfo("ScanQrHandler", "doParseBitmap.process end.result list size = " + results.size());
            if (results.size() <= 0) {
                results.add(defaultResult);
            }
        } else {
            ScanLog.logInfo("ScanQrHandler", "doParseBitmap.process end.no result");
            results.add(defaultResult);
        }

        return results;
    }

    /**
     * Rebuilds strCode from the first strLen bytes of the raw payload, records the charset used,
     * and returns null for unusable input.
     */
    private static DecodeResult normalizeResult(DecodeResult result) {
        DecodeResult normalized = null;
        try {
            String code = null;
            if (result != null) {
                final byte[] resultbytes = result.bytes;
                if (resultbytes != null && resultbytes.length > 0) {
                    // Example: strLen 5 with an 8-byte array decodes only the first 5 bytes; a
                    // strLen larger than the array makes arraycopy throw, which yields null below.
                    long strLen = result.strLen;
                    if (strLen > 0) {
                        byte[] strBytes = new byte[(int) strLen];
                        System.arraycopy(resultbytes, 0, strBytes, 0, (int) strLen);

                        // The returned name is used as the charset for decoding; an empty name
                        // falls back to utf-8.
                        String charsetName = com.alipay.ma.util.b_2.a(strBytes, false);

                        if (TextUtils.isEmpty(charsetName)) {
                            code = new String(strBytes, "utf-8");
                            result.encodeCharset = "utf-8";
                        } else {
                            code = new String(strBytes, charsetName);
                            result.encodeCharset = charsetName;
                            // A decoded string that is empty makes charAt throw here, which the
                            // catch turns into null.
                            if (TextUtils.equals(charsetName, "UTF8") && '\ufeff' == code.charAt(0)) {
                                //utf8 with bom第一个字节为 U+FEFF
                                code = code.substring(1);
                            }
                        }

                        result.strCode = code;

                        // Empty decoded text discards the whole result, so normalized becomes
                        // null.
                        if (TextUtils.isEmpty(result.strCode)) {
                            result = null;
                        }

                    }
                    // 处理解码数据为空
                    else if (strLen == 0) {
                        //判断的二维码类型，如果是二维码，解码数据为空设置为“null”
                        if (ResultTypeResolver.resolve(result) == ResultMaType.QR) {
                            result.strCode = "null";
                            result.encodeCharset = null;
                        }

                        com.alipay.ma.a_2.c(ResultTypeResolver.resolve(result) != null ? ResultTypeResolver.resolve(result).name() : null);
                    }
                    // A negative strLen skips both branches and returns the result without
                    // touching strCode.
                    normalized = result;
                }
            }
            return normalized;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Picks the handler by priority and lets it report through the callback; the handler object is
     * shared from the map, so setCallback replaces the callback set by any earlier caller.
     */
    private void handleResult(DecodeResult result, ScanResult2 scanResult, ScanListener callback) {
        ScanLog.logVerbose("ScanQrHandler", "handleResult.begin result = " + scanResult);
        ResultHandler handler = obtainHandler(result);
        handler.setCallback(callback);
        ScanLog.logVerbose("ScanQrHandler", "handleResult.handler = " + handler + ", tag = " + handler.getName());
        handler.process(result, scanResult);
    }

    /**
     * Same flow as handleResult, but with a handler chosen by the caller instead of obtainHandler.
     */
    private void handleResultWithHandler(ResultHandler handler, DecodeResult result, ScanResult2 scanResult, ScanListener callback) {
        ScanLog.logVerbose("ScanQrHandler", "handleResult.begin result = " + scanResult);
        handler.setCallback(callback);
        ScanLog.logVerbose("ScanQrHandler", "handleResult.handler = " + handler + ", tag = " + handler.getName());
        handler.process(result, scanResult);
    }

    private void initWechatAppletCode() {

        ScanLog.logDebug("ScanQrHandler", "initForWechatAppletCode");
        // An empty name leaves appletCodeReady false, which turns off every applet path.
        String ruleFileName = ScanSdk.getInstance().getConfig().getRuleFileName();
        if (!TextUtils.isEmpty(ruleFileName)) {
            try {
                appletCodeHandle = ReflectUtils.newInstanceOf(ruleFileName);
                // Set only when newInstanceOf returns without throwing; a null return still sets
                // it, leaving the handle null.
                appletCodeReady = true;
            } catch (Exception e) {
                ScanLog.logError("ScanQrHandler", "[initForWechatAppletCode] error: " + e);
            }
        }

        // The handle is initialized only after it was created, and before any scan can use it.
        if (appletCodeReady && appletCodeHandle != null) {
            WeChatAppletUtils.INSTANCE.initApplet(appletCodeHandle);
        }
    }

    public ScanQrHandler(final Context context, final int flags) {
        // Keeps the application context so this object does not hold the caller's context.
        this.context = context.getApplicationContext();
        taskExecutor = HeavyWorker.getInstance();
        rule = RuleFileRepository.getInstance(this.context).getRule();
        scene = ScanSdk.getInstance().getConfig().getSourceId();
        if (rule != null)
            ScanLog.logInfo("ScanQrHandler", "ScanQrHandler.version = " + rule.getVersion());
        // The engine is set up before the applet handle and the handlers, which all run on the
        // same thread in this order.
        ScanEngineManager.INSTANCE.initEngine(this.context);
        initWechatAppletCode();
        synchronized (lock) {
            initHandlers(flags);
        }
    }

    // handlers are matched in insertion order; the fallback handler is added last
    private void initHandlers(int flags) {

        // Builds a new map on each call; key 0 holds EmptyResultHandler first, so it is tried
        // before every other handler. With flags 0x81 outside a browser scene, the order is Empty,
        // Wifi, TextHandler, TextResultHandler.
        handlers = new LinkedHashMap<>();
        handlers.put(0, new EmptyResultHandler(context, rule));

        ScanLog.logInfo("ScanQrHandler", "initHandlers.flags = " + flags);
        if ((flags & 0x1) == 0x1) {
            handlers.put(0x1, new WifiResultHandler(context, rule));
        }
        if ((flags & 0x2) == 0x2) {
            handlers.put(0x2, new ExpressResultHandler(context, rule));
        }
        if ((flags & 0x8) == 0x8) {
            handlers.put(0x8, new MobikeResultHandler(context, rule));
        }
        if ((flags & 0x10) == 0x10) {
            handlers.put(0x10, new EasyShareResultHandler(context, rule));
        }
        if ((flags & 0x20) == 0x20) {
            handlers.put(0x20, new IotResultHandler(context, rule));
        }
        if ((flags & 0x40) == 0x40) {
            handlers.put(0x40, new MedicineHandler(context, rule));
        }
        // Outside browser scenes, bit 0x80 installs TextHandler at this early position; in browser
        // scenes that bit is filled by a browser handler further down.
        if (!isBrowserScene()) {
            if ((flags & 0x80) == 0x80) {
                handlers.put(0x80, new TextHandler(context, rule));
            }
        }

        if ((flags & 0x100) == 0x100) {
            handlers.put(0x100, new AlipayResultHandler(context, rule));
        }
        if ((flags & 0x200) == 0x200) {
            handlers.put(0x200, new OfoResultHandler(context, rule));
        }
        if ((flags & 0x400) == 0x400) {
            handlers.put(0x400, new FcboxResultHandler(context, rule));
        }
        if ((flags & 0x800) == 0x800) {
            handlers.put(0x800, new AliResultHandler(context, rule));
        }
        // The product handler also needs the SDK config to be initialized, not just its flag.
        if ((flags & 0x1000) == 0x1000 && ScanSdk.getInstance().getConfig().isInitialized()) {
            handlers.put(0x1000, new ProductResultHandler(context, rule));
        }
        if ((flags & 0x4000) == 0x4000) {
            handlers.put(0x4000, new DidiResultHandler(context, rule));
        }
        if ((flags & 0x8000) == 0x8000) {
            handlers.put(0x8000, new LinkHandler(context, rule));
        }
        if ((flags & 0x10000) == 0x10000) {
            handlers.put(0x10000, new VChatResultHandler(context, rule));
        }

        if ((flags & 0x40000) == 0x40000) {
            handlers.put(0x40000, new ProjectionHandler(context, rule));
        }

        // ContactHandler is inserted after ProjectionHandler, so despite its low bit it is tried
        // after most other handlers.
        if ((flags & 0x4) == 0x4) {
            handlers.put(0x4, new ContactHandler(context, rule));
        }

        if ((flags & 0x80000) == 0x80000) {
            handlers.put(0x80000, new PcSuiteResultHandler(context, rule));
        }

        // In browser scenes, 0x2000 maps to a browser page handler, 0x80 maps to a handler chosen
        // by the scene subtype, and 0x20000 is ignored.
        if (isBrowserScene()) {
            if ((flags & 0x2000) == 0x2000) {
                handlers.put(0x2000, new BrowserPageResultHandler(context, rule));
            }

            if ((flags & 0x80) == 0x80) {
                // The mini scene is checked first, then the plugin ids; the plain browser id gets
                // BrowserResultHandler.
                if (isBrowserMiniScene()) {
                    handlers.put(0x80, new MiniBrowserResultHandler(context, rule));
                } else if (isBrowserPluginScene()) {
                    handlers.put(0x80, new BrowserPluginResultHandler(context, rule));
                } else {
                    handlers.put(0x80, new BrowserResultHandler(context, rule));
                }
            }
        } else {
            // Outside browser scenes, the same 0x2000 bit installs the WeChat handler instead.
            if ((flags & 0x2000) == 0x2000) {
                handlers.put(0x2000, new WechatResultHandler(context, rule));
            }
            if ((flags & 0x20000) == 0x20000) {
                handlers.put(0x20000, new BizShortcutResultHandler(context, rule));
            }
        }


        // Always added, last and under a key that no flag test above uses, so it is tried after
        // every other handler.
        handlers.put(0x40000000, new TextResultHandler(context, rule));

    }

    /**
     * Returns the first handler in insertion order whose isMatch accepts the result; if none
     * matches, for example after release emptied the map, it returns a new TextResultHandler.
     */
    public ResultHandler obtainHandler(DecodeResult result) {
        synchronized (lock) {
            Set<Map.Entry> set = handlers.entrySet();
            for (Map.Entry entry : set) {
                ResultHandler handler = (ResultHandler) entry.getValue();
                if (handler.isMatch(result)) {
                    ScanLog.logInfo("ScanQrHandler", "obtainHandler.match handler = " + handler + ", tag = " + handler.getName());
                    return handler;
                } else {
                    ScanLog.logVerbose("ScanQrHandler", "obtainHandler.not match handler = " + handler + ", tag = " + handler.getName());
                }
            }
        }
        return new TextResultHandler(context, rule);
    }

    /**
     * Returns false if the applet scan is not started (always so when appletCodeReady is false) or
     * if a check is still running; returns true once a check is posted.
     */
    public boolean parseAppletCodePreviewData(String tag, byte[] data, Rect region, Point previewSize, int strideWidth, int format) {

        // The task is created before the started check, bound to internalCallback so its events
        // reach the main thread.
        if (appletScanTask == null) {
            appletScanTask = new ScanAppletCodeTask(internalCallback);
        }

        ScanLog.logVerbose("ScanQrHandler", "parseAppletCodePreviewData.mAppletCodeStart = " + appletStarted.get() + " mAppletCodeIsProcessing: " + appletProcessing);
        if (!appletStarted.get()) {
            return false;
        }

        if (appletProcessing.get()) {
            return false;
        }

        // Cleared again by ScanAppletCodeTask when its check ends, which lets the next frame
        // through.
        appletProcessing.getAndSet(true);
        this.tag = tag;
        // A given region is remembered for later frames; a null region reuses the last one, or
        // else the full frame, so a 1280x720 preview gives (0,0,1280,720).
        if (region != null) {
            previewRect = region;
        } else if (previewRect == null) {
            if (defaultRect == null) {
                defaultRect = new Rect(0, 0, previewSize.x, previewSize.y);
            }
            previewRect = defaultRect;
        }

        // setInput writes previewRect again from the same value.
        appletScanTask.setInput(tag, data, previewRect, previewSize, strideWidth, format);
        taskExecutor.post(appletScanTask);
        return true;
    }

    /**
     * Runs the normal decode on ScanThreadPool and, when applet support is ready, an applet check
     * on the HeavyWorker, then sends one list through internalCallback.
     */
    public void parseBitmapAsync(final Bitmap pathOrBitmap, final String requestId, final ScanListener callback) {
        setCallback(callback);
        this.tag = requestId;
        if (internalCallback == null) {
            ScanLog.logInfo("ScanQrHandler", "doParseInBackground.process end.HandlerCallback is null");
            return;
        }

        // Synchronized because the applet task adds to it on one thread while the decode thread
        // reads it.
        final List appletCodeResults = Collections.synchronizedList(new ArrayList());
        // Whichever runnable flips finish from false to true sends the results; the other then
        // sees true and stops. It starts as true, so the delayed applet delivery cannot win before
        // the main decode has begun.
        final AtomicBoolean finish = new AtomicBoolean(true);
        if (appletCodeReady) {
            taskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    ScanLog.logInfo("ScanQrHandler", "parse applet code start.");
                    long time = System.currentTimeMillis();

                    ScanResult2 appletCode = parseWechatAppletCode(pathOrBitmap, requestId);
                    if (appletCode != null) {
                        appletCodeResults.add(appletCode);
                    }

                    ScanLog.logInfo("ScanQrHandler", "parse applet code end. cost time: " + (System.currentTimeMillis() - time));


                    if (appletCodeResults.size() > 0) {
                        // After 300 ms, the applet result is sent alone only if the main decode
                        // has started and not yet finished.
                        ScanThreadPool.INSTANCE.postDelayed(300L, new Runnable() {
                            @Override
                            public void run() {
                                if (finish.compareAndSet(false, true)) {
                                    ScanLog.logInfo("ScanQrHandler", "appletCodeResults: " + appletCodeResults);
                                    if (internalCallback == null) {
                                        ScanLog.logInfo("ScanQrHandler", "parseBitmapAsync.process end.HandlerCallback is null");
                                        return;
                                    }
                                    internalCallback.onCodeResult(appletCodeResults);
                                }
                            }
                        });
                    }

                }
            });
        }

        ScanThreadPool.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                // Marks the main decode as running, which makes the delayed applet delivery
                // possible.
                finish.getAndSet(false);
                ScanLog.logInfo("ScanQrHandler", "parse code start.");
                long time = System.currentTimeMillis();
                List results = parseBitmap(pathOrBitmap, requestId);
                ScanLog.logInfo("ScanQrHandler", "parse code end. cost time: " + (System.currentTimeMillis() - time));

                // If the delayed applet delivery already won, this decode's results are dropped.
                if (finish.getAndSet(true)) {
                    return;
                }

                // Applet results found by now are appended after the code results.
                if (appletCodeResults.size() > 0) {
                    results.addAll(appletCodeResults);
                }
                ScanLog.logInfo("ScanQrHandler", "results: " + results + " appletCodeResults: " + appletCodeResults);
                if (internalCallback == null) {
                    ScanLog.logInfo("ScanQrHandler", "parseBitmapAsync.process end.HandlerCallback is null");
                    return;
                }
                internalCallback.onCodeResult(results);
            }
        });
    }

    /**
     * Runs on the calling thread and decodes a copy of the bitmap.
     */
    public List parseBitmap(final Bitmap bm, final String tag) {
        return doParseBitmap(bm, true, tag);
    }

    /**
     * Returns false if scanning is not started or a frame is still processing; otherwise posts
     * ScanTask with this frame and returns true.
     */
    public boolean parsePreviewData(final String tag, byte[] data, final Rect region,
                                    final Point previewSize, final int strideWidth, final int format) {

        if (scanTask == null) {
            scanTask = new ScanTask(internalCallback);
        }

        ScanLog.logVerbose("ScanQrHandler", "parsePreviewData.mStart = " + scanStarted.get() + ", mIsProcessing = " + scanProcessing);
        if (!scanStarted.get()) {
            return false;
        }

        if (scanProcessing.get()) {
            return false;
        }

        // Cleared by ScanTask when it finishes, which lets the next frame through.
        scanProcessing.getAndSet(true);
        this.tag = tag;
        // the preview area is only remembered by the applet code task
        Rect scanRegion;
        if (region != null) {
            scanRegion = region;
        } else if (previewRect != null) {
            scanRegion = previewRect;
        } else {
            if (defaultRect == null) {
                defaultRect = new Rect(0, 0, previewSize.x, previewSize.y);
            }
            scanRegion = defaultRect;
        }

        // The same ScanTask instance is reused, so its inputs are replaced for every posted frame.
        scanTask.setInput(tag, data, scanRegion, previewSize, strideWidth, format);

        taskExecutor.post(scanTask);

        return true;
    }

    /**
     * A single shared listener: each call replaces the previous one for all pending events.
     */
    public void setCallback(ScanListener callback) {
        this.callback = callback;
    }

    /**
     * Starting also enables applet checks only when the applet handle was set up.
     */
    public void startScan(String tag) {
        this.tag = tag;
        scanStarted.getAndSet(true);
        if (appletCodeReady) {
            appletStarted.getAndSet(true);
        }
    }

    /**
     * Clearing defaultRect makes the next session rebuild it from the new preview size;
     * previewRect is left as it is.
     */
    public void stopScan() {
        tag = "";
        scanStarted.getAndSet(false);
        if (appletCodeReady) {
            appletStarted.getAndSet(false);
        }
        defaultRect = null;
    }


    /**
     * Converts the YUV frame to a bitmap, checks it and always recycles it; null data or a failed
     * conversion gives false.
     */
    boolean checkIsWechatAppletCode(byte[] data, int width, int height, int stride) {
        Bitmap bitmap = data != null ? YuvBitmapConverter.yuvToBitmap(data, width, height, stride) : null;

        if (data == null) {
            ScanLog.logInfo("ScanQrHandler", "[checkIsWechatAppletCode] data == null");
        } else {
            ScanLog.logInfo("ScanQrHandler", "[checkIsWechatAppletCode] data == " + data.length);
        }

        if (bitmap == null) {
            ScanLog.logInfo("ScanQrHandler", "[checkIsWechatAppletCode] bitmap == null");
        }
        boolean result = bitmap != null && isWechatAppletCode(bitmap);
        ScanLog.logInfo("ScanQrHandler", "[checkIsWechatAppletCode]: is wechat applet code: " + result);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Schedules the engine release and drops the listener, the handlers and the applet handle.
     */
    public void release() {
        ScanEngineManager.INSTANCE.scheduleRelease();
        callback = null;
        synchronized (lock) {
            if (handlers != null) {
                handlers.clear();
            }
            // Done under the lock together with clearing the map.
            releaseWechatAppletHandle();
        }
        defaultRect = null;
        ScanLog.stopAlipayLogger();
    }

    /**
     * Forwards every event to the main thread; since callback is read only when the event runs,
     * events that run after release are dropped.
     */
    private ScanListener internalCallback = new ScanListener() {
        @Override
        public void onCallback(final ScanResult2 result) {
            taskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ScanLog.logVerbose("ScanQrHandler", "onCallback.result = " + result);
                    if (callback != null) {
                        callback.onCallback(result);
                    }
                }
            });
        }

        @Override
        public void onCodeResult(final List results) {
            taskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ScanLog.logVerbose("ScanQrHandler", "onCodeResult.result = " + results);
                        if (callback != null) {
                            callback.onCodeResult(results);
                        }
                    } catch (Exception e) {
                        ScanLog.logError("ScanQrHandler", "onCodeResult error: " + e.getMessage());
                    }
                }
            });
        }

        @Override
        public void onProgress(final float value) {
            taskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ScanLog.logVerbose("ScanQrHandler", "onProportion.proportion = " + value);

                    if (callback != null) {
                        callback.onProgress(value);
                    }
                }
            });
        }

    };

    /**
     * Runs the matching handler on the calling thread and returns its result; a null request or a
     * request without a DecodeResult comes back unchanged.
     */
    public ScanResult2 dispatchResult(ScanResult2 request) {
        if (null == request || null == request.getDecodeResult()) {
            ScanLog.logError("ScanQrHandler", "dispatchResult.invalid request");
            return request;
        }

        ResultHandler handler = obtainHandler(request.getDecodeResult());

        return handleResultWith(handler, request);
    }

    /**
     * Runs the matching handler on the HeavyWorker; invalid input returns silently without events.
     */
    public void dispatchResult(final ScanResult2 request, final ScanListener cb) {
        if (null == request || null == request.getDecodeResult() || null == cb || null == internalCallback) {
            ScanLog.logError("ScanQrHandler", "dispatchResult.invalid request");
            return;
        }

        // Replaces the shared listener, so events from other runs in flight also go to cb.
        setCallback(cb);


        taskExecutor.post(new Runnable() {
            @Override
            public void run() {
                ResultHandler handler = obtainHandler(request.getDecodeResult());

                // The handler reports through internalCallback, so its results reach cb on the
                // main thread.
                handler.setCallback(internalCallback);

                handler.process(request.getDecodeResult(), request);
            }
        });
    }

    /**
     * Returns the input unchanged when the handler, the result or its DecodeResult is missing.
     */
    public ScanResult2 handleResultWith(ResultHandler handler, ScanResult2 scanResult) {

        if (null == handler || null == scanResult || null == scanResult.getDecodeResult()) {
            return scanResult;
        }


        ScanLog.logVerbose("ScanQrHandler", "handleResult.begin result = " + scanResult);
        // The handler may return a different object than scanResult, and that object is what
        // callers receive.
        ScanResult2 handled = handler.handleWithResult(scanResult.getDecodeResult(), scanResult);

        ScanLog.logInfo("ScanQrHandler", "handleResult.end = " + handler + ", tag = " + handler.getName() + ", result = " + scanResult);
        return handled;
    }

    /**
     * 异步解析内置任务
     */
    private class ScanTask implements Runnable {

        private String tag;
        private byte[] data;
        private Rect region;
        private Point previewSize;
        private int stride;
        private int format;
        private ScanListener callback;
        /**
         * Reset at the start of each run and shared by every result of that frame.
         */
        private long startTime;

        public ScanTask(ScanListener cb) {
            this.callback = cb;
        }

        /**
         * Stores references only; each post replaces the previous frame's inputs.
         */
        public void setInput(String tag, byte[] data, Rect region, Point previewSize,
                             int strideWidth, int format) {
            this.tag = tag;
            this.data = data;
            this.region = region;
            this.previewSize = previewSize;
            this.stride = strideWidth;
            this.format = format;
        }


        /**
         * Decodes the frame, reports progress when nothing is found, and otherwise delivers and
         * dispatches the results and stops both scans.
         */
        @Override
        public void run() {

            ScanLog.logVerbose("ScanQrHandler", "ScanTask.process begin");
            startTime = System.currentTimeMillis();

            ScanLog.logVerbose("ScanQrHandler", "ScanTask: mRegion: " + this.region + " mPreviewSize: " + this.previewSize + " mStrideWidth: " + this.stride + " mFormat: " + this.format);
            // The engine gets proportion 0.0f, and the proportion it reports is read back when
            // nothing is found.
            DecodeResult[] results = decodePreview(data, this.region, this.previewSize, this.stride, this.format, 0.0f);

            // With no result, only processing is cleared and scanStarted stays set, so the next
            // frame is accepted.
            if (results == null || results.length < 1) {
                ScanEngineManager engine = ScanEngineManager.INSTANCE;
                ScanLog.logVerbose("ScanQrHandler", "ScanTask.process end.no result." + "proportion = " + engine.getEngine().getMaProportion());
                callback.onProgress(engine.getEngine().getMaProportion());
                scanProcessing.getAndSet(false);
                return;
            }

            if (callback == null) {
                ScanLog.logInfo("ScanQrHandler", "ScanTask.process end.HandlerCallback is null");

                return;
            }
            // One ScanResult2 per raw result, without the normalization the bitmap path does; each
            // carries a ScanFrame with the frame data and size.
            final List scanResults = new ArrayList();
            for (DecodeResult result : results) {
                final ScanResult2 scanResult = new ScanResult2();
                scanResult.setRequestId(tag);
                scanResult.setFrom(1);
                scanResult.setStartRecTime(startTime);
                scanResult.setEndRecTime(System.currentTimeMillis());
                scanResult.setDecodedCode(result.strCode);
                scanResult.setRawType(result.type);
                scanResult.setDecodeResult(result);
                ScanFrame frame = new ScanFrame();
                frame.data = data;
                frame.format = format;
                frame.height = previewSize.y;
                frame.width = previewSize.x;
                frame.stride = stride;
                scanResult.setHandler(frame);
                scanResults.add(scanResult);
                ScanLog.logInfo("ScanQrHandler", "ScanTask.process end.result = " + result);
            }

            // A single result is delivered first and then handled through obtainHandler, which
            // reports on its own; with several results, each is handled synchronously and the
            // handled list is delivered once.
            if (results.length == 1) {
                callback.onCodeResult(scanResults);

                handleResult(results[0], (ScanResult2) scanResults.get(0), callback);
            } else {
                List finalResults = new ArrayList();
                for (ScanResult2 result : (List<ScanResult2>) scanResults) {
                    finalResults.add(dispatchResult(result));
                }
                callback.onCodeResult(finalResults);
            }

            // Any decoded frame stops both preview scans until startScan is called again.
            scanStarted.getAndSet(false);
            appletStarted.getAndSet(false);

            scanProcessing.getAndSet(false);
            appletProcessing.getAndSet(false);
        }
    }

    /**
     * 异步解析内置任务
     */
    private class ScanAppletCodeTask implements Runnable {

        private String tag;
        private byte[] data;
        /**
         * Preview size; x and y are used as width and height for the YUV conversion.
         */
        private Point point;
        private int stride;
        private int format;
        private ScanListener callback;
        private long startTime;

        public ScanAppletCodeTask(ScanListener cb) {
            this.callback = cb;
        }

        /**
         * The region is not kept in the task; it goes into the outer previewRect, which later
         * preview calls fall back to.
         */
        public void setInput(String tag, byte[] data, Rect region, Point previewSize,
                             int strideWidth, int format) {
            this.tag = tag;
            this.data = data;
            previewRect = region;
            this.point = previewSize;
            this.stride = strideWidth;
            this.format = format;
        }


        /**
         * Checks one frame for an applet code; on a match, it stops preview scanning, delivers a
         * single result and runs the applet handler.
         */
        @Override
        public void run() {

            ScanLog.logVerbose("ScanQrHandler", "ScanAppletCodeTask.process begin");

            // If preview scanning has stopped, for example because ScanTask already decoded
            // something, the check is skipped.
            if (!scanStarted.get()) {
                ScanLog.logInfo("ScanQrHandler", "ScanAppletCodeTask.process no need applet code result.");
                appletProcessing.getAndSet(false);
                return;
            }

            startTime = System.currentTimeMillis();
            boolean result = checkIsWechatAppletCode(data, point.x, point.y, stride);
            if (result) {
                // Unlike the bitmap path, the frame data is passed in as the payload.
                DecodeResult decodeResult = new DecodeResult(1, 512, data);
                decodeResult.strCode = "wechat_applet";
                decodeResult.type = 1;

                if (callback == null) {
                    ScanLog.logInfo("ScanQrHandler", "ScanAppletCodeTask.process end.HandlerCallback is null");
                    return;
                }

                // Clearing scanStarted makes parsePreviewData refuse further frames; appletStarted
                // is cleared after the handler runs.
                if (scanStarted.get()) {
                    scanStarted.getAndSet(false);
                }
                List scanResults = new ArrayList();

                // No DecodeResult is attached to this result; the handler gets decodeResult
                // separately below.
                final ScanResult2 scanResult = new ScanResult2();
                scanResult.setRequestId(tag);
                scanResult.setFrom(1);
                scanResult.setStartRecTime(startTime);
                scanResult.setEndRecTime(System.currentTimeMillis());
                scanResult.setDecodedCode(decodeResult.strCode);
                scanResult.setRawType(decodeResult.type);
                ScanFrame frame = new ScanFrame();
                frame.data = data;
                frame.format = format;
                frame.height = point.y;
                frame.width = point.x;
                frame.stride = stride;
                scanResult.setHandler(frame);
                scanResults.add(scanResult);

                // The list is delivered before the handler runs, so the listener sees the plain
                // result first.
                callback.onCodeResult(scanResults);
                ScanLog.logInfo("ScanQrHandler", "ScanAppletCodeTask.process end");
                //执行handler的逻辑
                WechatAppletResultHandler request = new WechatAppletResultHandler(context, rule);

                // Applet codes bypass obtainHandler and are always processed by a WechatAppletResultHandler.
                handleResultWithHandler(request, decodeResult, scanResult, callback);

                appletStarted.getAndSet(false);
                appletProcessing.getAndSet(false);
            } else {
                // When no applet code is found, only processing is cleared, so the next frame is
                // checked.
                appletProcessing.getAndSet(false);
            }

        }
    }


}
