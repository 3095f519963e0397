/*
 * Checks how type-2 codes are looked up through ParcelServer. setUp sets the SDK config imei and
 * points persist.vtouch.express.debugUrl at the server's base URL before building the handler, so
 * each lookup goes to that server and carries that imei in its form. The synchronous path is
 * dispatch. The asynchronous path, dispatchAsync, hands a DecodeResult to dispatchResult and waits
 * for the listener. tearDown stops the server after each test, and one test also stops it early to
 * see the result with no server.
 */
package app.scan.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static scan.ScanTestSupport.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alipay.ma.decode.DecodeResult;
import com.vivo.scan.sdk.entry.DeliveryEntry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemProperties;

import scan.ScanListener;
import scan.ScanQrHandler;
import scan.ScanResult2;
import scan.ScanSdk;
import scan.ScanTestSupport;
import standin.scan.ParcelServer;

/** Express numbers (type 2 barcodes) against the parcel-query stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ExpressResultHandlerTest {
    private ParcelServer server;
    private ScanQrHandler handler;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = ScanTestSupport.initSdk("");
        // The imei and the debug URL must both be set before the handler is built, because the
        // form assertions rely on them.
        ScanSdk.getInstance().getConfig().imei = "860000000000001";
        server = new ParcelServer(new File(ParcelServer.DEFAULT_FILE));
        ShadowSystemProperties.override("persist.vtouch.express.debugUrl", server.baseUrl());
        handler = new ScanQrHandler(app, 0xFFFFF);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownParcelGivesADeliveryCard() {
        // The known number yields code 100, type 8002 and a DeliveryEntry whose courier and time
        // come from the server's answer.
        ScanResult2 r = dispatch(handler, "YT1234567890123", 2);
        assertEquals(100, r.getCode());
        assertEquals(8002, r.getType());
        DeliveryEntry e = (DeliveryEntry) r.getEntry();
        assertEquals("YTO Express", e.getCourier());
        assertEquals("2026-12-12 14:31:00", e.getTime());
        // lastForm holds the body of the latest request. These checks confirm that it named
        // function=queryExpress and sent the configured imei.
        assertTrue(server.lastForm.contains("function=queryExpress"));
        assertTrue(server.lastForm.contains("imei=860000000000001"));
    }

    @Test
    public void unknownParcelOrNoServerIsAFailedLookup() {
        // An unknown number gives 403 with type 8018, and the entry still holds the scanned number
        // in getExpressNo.
        ScanResult2 r = dispatch(handler, "JT9999999999999", 2);
        assertEquals(403, r.getCode());
        assertEquals(8018, r.getType());
        assertEquals("JT9999999999999", ((DeliveryEntry) r.getEntry()).getExpressNo());
        // After the server stops, the number that succeeded in the other test also falls to type
        // 8018.
        server.stop();
        assertEquals(8018, dispatch(handler, "YT1234567890123", 2).getType());
    }

    @Test
    public void offlineSaysNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info cleared, the handler reports 401 for a number the running
        // server does know.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(401, dispatch(handler, "YT1234567890123", 2).getCode());
    }

    private ScanResult2 dispatchAsync(String code) throws Exception {
        // The result is built with type 2, 512 and the UTF-8 bytes. strCode is set separately
        // because the assertions go by the text.
        DecodeResult d = new DecodeResult(2, 512, code.getBytes(StandardCharsets.UTF_8));
        d.strCode = code;
        ScanResult2 in = new ScanResult2();
        in.setDecodeResult(d);
        List<ScanResult2> got = new ArrayList<>();
        // The listener collects onCallback results into got and ignores onProgress and
        // onCodeResult.
        handler.dispatchResult(in, new ScanListener() {
            @Override public void onCallback(ScanResult2 result) { got.add(result); }
            @Override public void onProgress(float progress) { }
            @Override public void onCodeResult(List<ScanResult2> results) { }
        });
        // The test waits until a callback has arrived, then requires exactly one, so a duplicate
        // delivery fails the test.
        ScanTestSupport.await(() -> !got.isEmpty());
        assertEquals(1, got.size());
        return got.get(0);
    }

    /** The asynchronous form (ScanModel's): the handled result arrives on the listener. */
    @Test
    public void asyncLookupReportsToTheListener() throws Exception {
        ScanResult2 r = dispatchAsync("JT1234567890123");
        assertEquals(100, r.getCode());
        assertEquals("J&T Express", ((DeliveryEntry) r.getEntry()).getCourier());
    }

    /** The asynchronous form answers SF numbers without a request. */
    @Test
    public void sfNumberNeedsNoRequest() throws Exception {
        ScanResult2 r = dispatchAsync("SF1234567890123");
        assertEquals(100, r.getCode());
        assertEquals("SF1234567890123", ((DeliveryEntry) r.getEntry()).getExpressNo());
        // lastForm stays null on this test's fresh server, showing that no request reached it for
        // this number.
        assertEquals(null, server.lastForm);
    }

    /** An answer without totalStat, or without steps, is still a parcel. */
    @Test
    public void answerWithoutTotalStatOrStepsIsValid() {
        DeliveryEntry e = new DeliveryEntry();
        // dataParse returns true for data that has logisticsStatus but no totalStat. The time is
        // taken from the single status step.
        assertTrue(e.dataParse("{\"code\":0,\"data\":{\"expressNo\":\"YT1\",\"logisticsStatus\":"
                + "[{\"status\":\"Out for delivery\",\"time\":\"2026-12-12 08:05:00\"}]}}"));
        assertEquals("2026-12-12 08:05:00", e.getTime());
        // dataParse also returns true with an empty totalStat and no logisticsStatus at all.
        assertTrue(new DeliveryEntry().dataParse("{\"code\":0,\"totalStat\":{},\"data\":{\"expressNo\":\"YT1\"}}"));
    }
}
