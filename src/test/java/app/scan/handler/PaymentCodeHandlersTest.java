/*
 * Dispatches payment-style codes through ScanQrHandler and checks the result code, type, package
 * and intent. Where a test needs it, the package named by ALIPAY or the messaging package is
 * installed first. Most tests use dispatch. appletCodeGoesToWechat instead runs one
 * WechatAppletResultHandler, built from the application and the rule loaded by RuleFileRepository,
 * through handleResultWith on a hand-built result.
 */
package app.scan.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static scan.ScanTestSupport.dispatch;
import static scan.ScanTestSupport.filter;
import static scan.ScanTestSupport.install;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scan.ScanQrHandler;
import scan.ScanResult2;
import scan.ScanTestSupport;

/** Rule family "payment": alipay/alipayHealth/alipayment, ofo, fcbox, polymerCode, inside, wechat lists. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeHandlersTest {
    private static final String ALIPAY = "com.eg.android.AlipayGphone";
    private ScanQrHandler handler;

    @Before
    public void setUp() throws Exception {
        handler = new ScanQrHandler(ScanTestSupport.initSdk(""), 0xFFFFF);
    }

    @Test
    public void alipayCodeOpensAlipayWhenInstalled() {
        // The install declares a VIEW filter for the alipays scheme. The intent is then pinned to
        // the package, its data starts with a fixed startapp prefix, and it carries a directly
        // extra set to true.
        install(ALIPAY, 100, filter(Intent.ACTION_VIEW, "alipays"), null);
        ScanResult2 r = dispatch(handler, "https://qr.alipay.com/fkx1", 1);
        assertEquals(200, r.getCode());
        assertEquals(8006, r.getType());
        assertEquals(ALIPAY, r.getIntent().getPackage());
        assertTrue(r.getIntent().getDataString().startsWith("alipays://platformapi/startapp?appId=10000007"));
        assertTrue(r.getIntent().getBooleanExtra("directly", false));
    }

    @Test
    public void alipaymentNumberWithAlipayAbsentAsksToInstall() {
        // A type-2 numeric code with the app absent still gets type 8006, but with code 202, and
        // the result names the missing package in getPackageName.
        ScanResult2 r = dispatch(handler, "281234567890123456", 2);
        assertEquals(202, r.getCode());
        assertEquals(8006, r.getType());
        assertEquals(ALIPAY, r.getPackageName());
    }

    @Test
    public void ofoFcboxAndPolymerCodesGoThroughAlipay() {
        // When the app is installed with no filter, the first URL gets 201 with type 8005, and the
        // other two URLs get types 8007 and 8008.
        install(ALIPAY, 100, null, null);
        ScanResult2 ofo = dispatch(handler, "https://ofo.so/plate/123", 1);
        assertEquals(201, ofo.getCode());
        assertEquals(8005, ofo.getType());
        assertEquals(8007, dispatch(handler, "https://edms.fcbox.com/p?x=1", 1).getType());
        assertEquals(8008, dispatch(handler, "https://qr.shouqianba.com/q1", 1).getType());
    }

    @Test
    public void wechatCodeOpensWechatOrAsksToInstall() {
        // With the package absent, the code gives 202 and type 8014.
        ScanResult2 missing = dispatch(handler, "wxp://f2f0AbC", 1);
        assertEquals(202, missing.getCode());
        assertEquals(8014, missing.getType());
        install("com.tencent.mm", 2000, null, null);
        // After installing version 2000, a different URL resolves to an intent with the
        // BIZSHORTCUT action.
        ScanResult2 r = dispatch(handler, "https://health.weixin.qq.com/c", 1);
        assertEquals(200, r.getCode());
        assertEquals("com.tencent.mm.action.BIZSHORTCUT", r.getIntent().getAction());
    }

    /** The Alipay "inside" SDK is absent: the product handler hands the code to its text fallback. */
    @Test
    public void insideCodeFallsBackToText() {
        // Nothing is installed here. The result is 403 with type 8013, the same pair plain text
        // gets in TextCodeHandlersTest.
        ScanResult2 r = dispatch(handler, "https://d.alipay.com/i/x", 1);
        assertEquals(403, r.getCode());
        assertEquals(8013, r.getType());
    }

    @Test
    public void appletCodeGoesToWechat() {
        install("com.tencent.mm", 2000, null, null);
        ScanResult2 in = new ScanResult2();
        // The DecodeResult gets null bytes, so only strCode carries the text the handler sees.
        com.alipay.ma.decode.DecodeResult d = new com.alipay.ma.decode.DecodeResult(1, 512, null);
        d.strCode = "wechat_applet";
        in.setDecodeResult(d);
        ScanResult2 r = handler.handleResultWith(new WechatAppletResultHandler(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.vivo.scan.sdk.config.RuleFileRepository.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getRule()), in);
        assertEquals(200, r.getCode());
        assertEquals(8022, r.getType());
        // The result is 200 with type 8022 and carries no bitmap.
        assertNull(r.getBitmap());
    }
}
