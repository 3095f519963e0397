/*
 * Dispatches codes of decode type 1 through ScanQrHandler via ScanTestSupport.dispatch and checks
 * how the result code, result type and launch intent change as packages are installed between
 * dispatches. Each test starts from a handler built in setUp, and install calls build up within a
 * test, so a later dispatch sees every earlier install. The assertions read getCode, getType and
 * the intent's data, package or extras from the returned ScanResult2.
 */
package app.scan.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static scan.ScanTestSupport.dispatch;
import static scan.ScanTestSupport.filter;
import static scan.ScanTestSupport.install;
import static scan.ScanTestSupport.meta;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scan.ScanQrHandler;
import scan.ScanResult2;
import scan.ScanTestSupport;

/** Rule family "other apps": mobike, didibike, vchat, projection, deeplink lists, and app-declared codes. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkHandlersTest {
    private ScanQrHandler handler;

    @Before
    public void setUp() throws Exception {
        // The handler is built after initSdk and from the context that call returns; the same
        // handler serves every dispatch in a test.
        handler = new ScanQrHandler(ScanTestSupport.initSdk(""), 0xFFFFF);
    }

    @Test
    public void mobikeByVersion() {
        String code = "https://www.mobike.com/download/app.html?b=8612";
        // The code is 202 before any install, 201 once version 1000 is installed and 200 at
        // version 1700. The handler therefore compares the installed version against a threshold
        // above 1000 and no higher than 1700.
        assertEquals(202, dispatch(handler, code, 1).getCode());
        install("com.mobike.mobikeapp", 1000, null, null);
        assertEquals(201, dispatch(handler, code, 1).getCode());
        install("com.mobike.mobikeapp", 1700, null, null);
        ScanResult2 r = dispatch(handler, code, 1);
        assertEquals(200, r.getCode());
        assertEquals(8011, r.getType());
        // On success the intent carries the scanned URL unchanged as its data.
        assertEquals(code, r.getIntent().getDataString());
    }

    @Test
    public void didiAppThenFastAppThenInstall() {
        String code = "https://dc.tt/htw?id=42";
        // With neither package installed the result is 202. Once only the hybrid host package is
        // present, the intent targets that package.
        assertEquals(202, dispatch(handler, code, 1).getCode());
        install("com.vivo.hybrid", 1, null, null);
        ScanResult2 hybrid = dispatch(handler, code, 1);
        assertEquals("com.vivo.hybrid", hybrid.getIntent().getPackage());
        // With the second package installed and its scheme meta-data flag set to true, that
        // package wins over the hybrid host. The scanned URL is then percent-encoded into the
        // result parameter of a custom-scheme URI.
        install("com.sdu.didi.psnger", 1, null, meta("com.sdu.didi.psnger_qrscan_scheme", true));
        ScanResult2 r = dispatch(handler, code, 1);
        assertEquals(200, r.getCode());
        assertEquals(8015, r.getType());
        // startsWith pins only the scheme and the encoded start of the URL, leaving the rest of
        // the encoded query unchecked.
        assertTrue(r.getIntent().getDataString().startsWith("OneTravel://router/page/qrcode?result=https%3A%2F%2Fdc.tt"));
    }

    @Test
    public void easyShareCodeOpensEasyShare() {
        // The install declares both an intent filter for the custom action and a meta-data flag
        // set to true before the scheme code is dispatched.
        install("com.vivo.easyshare", 7000, filter("vivo.intent.action.EASYSHARE_INTENT", null),
                meta("com.vivo.easyshare.support_system_scanner", true));
        ScanResult2 r = dispatch(handler, "easyshare://connect?id=77", 1);
        assertEquals(200, r.getCode());
        assertEquals(8004, r.getType());
        // The read defaults to 0, so a missing intent_from extra fails against 1006.
        assertEquals(1006, r.getIntent().getIntExtra("intent_from", 0));
    }

    @Test
    public void vchatNeedsNewEnoughApp() {
        String code = "http://chat.example/g/123";
        install("com.sie.mp", 4000, null, null);
        // Version 4000 with no filter gives 201. Reinstalling at 6000 with a VIEW filter for the
        // vchat scheme gives 200.
        assertEquals(201, dispatch(handler, code, 1).getCode());
        install("com.sie.mp", 6000, filter(Intent.ACTION_VIEW, "vchat"), null);
        ScanResult2 r = dispatch(handler, code, 1);
        assertEquals(200, r.getCode());
        assertEquals(8017, r.getType());
        assertEquals("vchat://common/CaptureHandle?qr=" + code, r.getIntent().getDataString());
        String withQuery = code + "?a=1&b=2#top";
        // The appended query and fragment check that the whole scanned string, with its own & and
        // #, comes back as the single qr parameter rather than being split into parameters of the
        // outer URI.
        assertEquals(withQuery, dispatch(handler, withQuery, 1).getIntent().getData().getQueryParameter("qr"));
    }

    @Test
    public void projectionCodeOpensTheMirrorScreen() {
        // The filter's action is an activity name the package declares. The scanned text comes
        // back as the qr_scan_result string extra, not as intent data.
        install("com.vivo.upnpserver", 1, filter("com.vivo.upnpserver.capture.ScanMirrorPrepareActivity", null), null);
        ScanResult2 r = dispatch(handler, "upnpserver://mirror?tv=9", 1);
        assertEquals(200, r.getCode());
        assertEquals(8021, r.getType());
        assertEquals("upnpserver://mirror?tv=9", r.getIntent().getStringExtra("qr_scan_result"));
    }

    @Test
    public void pcSuiteConnectCode() {
        install("com.vivo.pcsuite", 1, null, meta("com.vivo.pcsuite.onlineId", 1));
        ScanResult2 r = dispatch(handler, "https://pc.example/c?s=1&f=2&t=3&u=4", 1);
        assertEquals(200, r.getCode());
        assertEquals(8023, r.getType());
        assertEquals("pcsuite://connect", r.getIntent().getDataString());
    }

    @Test
    public void deepLinkThatAnInstalledAppHandles() {
        // Only a VIEW filter for the custom geoapp scheme is declared. The code passes through
        // unchanged as the intent data, with type 8020.
        install("com.example.maps", 1, filter(Intent.ACTION_VIEW, "geoapp"), null);
        ScanResult2 r = dispatch(handler, "geoapp://place/12", 1);
        assertEquals(200, r.getCode());
        assertEquals(8020, r.getType());
        assertEquals("geoapp://place/12", r.getIntent().getDataString());
    }
}
