/*
 * Runs ScanQrHandler end to end on codes drawn by zxing. Pictures go through parseBitmapAsync,
 * with results on a ScanListener, or through parseBitmap, which returns them. Camera frames go
 * through setCallback, startScan and parsePreviewData, which report both a raw and a handled
 * result. dispatchResult turns a raw result into a handled one, and the tests pin its code and
 * type. ScanTestSupport builds the pictures, sets up the SDK and waits for worker threads.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Decoding: pictures (album) and camera frames through ScanQrHandler, the way ScanModel calls it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanDecodeTest {
    /**
     * Rebuilt in setUp before each test with a fresh SDK config whose source id is empty;
     * qrPicture replaces it with its own handler.
     */
    private ScanQrHandler handler;

    @Before
    public void setUp() throws Exception {
        handler = new ScanQrHandler(ScanTestSupport.initSdk(""), 0xFFFFF);
    }

    /** Album path as ScanModel uses it: async, results on the listener (the applet check runs too). */
    @Test
    public void qrPicture() throws Exception {
        ScanSdk.getInstance().getConfig().setRuleFileName(com.vivo.base.common.manager.WeChatAppletManager.class.getName());
        // Built after the config change, with the application as context; the handler from setUp
        // is not used in this test.
        handler = new ScanQrHandler(org.robolectric.RuntimeEnvironment.getApplication(), 0xFFFFF);
        Bitmap bm = ScanTestSupport.codeBitmap("https://example.org/a", BarcodeFormat.QR_CODE, 300, 300);
        List<ScanResult2> results = new ArrayList<>();
        handler.parseBitmapAsync(bm, "r1", listener(results, new ArrayList<>()));
        // The wait gives up after 10 s of real time without failing, so a timeout shows up as the
        // size check below failing.
        ScanTestSupport.await(() -> !results.isEmpty());
        assertEquals(1, results.size());
        ScanResult2 r = results.get(0);
        assertEquals("https://example.org/a", r.getDecodedCode());
        // Raw type 1 and maType QR match what the decoder sets for 2-D codes; from 2 marks the
        // picture path, against 1 for the camera frame further down.
        assertEquals(1, r.getRawType());
        assertEquals(2, r.getFrom());
        assertEquals("QR", r.getDecodeResult().resultMaType.name());
        // Width and height come from the bounds of the decoder's result points, so they are
        // positive only when points were reported.
        assertTrue(r.getDecodeResult().width > 0 && r.getDecodeResult().height > 0);
    }

    /**
     * onCodeResult collects the raw decoder results into raw and onCallback the handled ones into
     * handled; progress updates are ignored.
     */
    private static ScanListener listener(List<ScanResult2> raw, List<ScanResult2> handled) {
        return new ScanListener() {
            @Override public void onCallback(ScanResult2 result) { handled.add(result); }
            @Override public void onProgress(float progress) { }
            @Override public void onCodeResult(List<ScanResult2> results) { raw.addAll(results); }
        };
    }

    @Test
    public void ean13Picture() throws Exception {
        Bitmap bm = ScanTestSupport.codeBitmap("5901234123457", BarcodeFormat.EAN_13, 400, 160);
        // Synchronous picture path; the raw type 2 expected below is the 1-D type the decoder
        // gives an EAN-13.
        ScanResult2 r = (ScanResult2) handler.parseBitmap(bm, "r2").get(0);
        assertEquals("5901234123457", r.getDecodedCode());
        assertEquals(2, r.getRawType());
        // a product barcode: the product handler's Alipay SDK is absent, its fallback shows text
        ScanResult2 handled = handler.dispatchResult(r);
        assertEquals(403, handled.getCode());
        assertEquals(8013, handled.getType());
    }

    @Test
    public void pictureWithoutCodeGivesTheDefaultResult() {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        // A plain white picture holds no code, yet the handler still returns one result, with
        // empty text and no decode result, rather than an empty list.
        List<ScanResult2> results = handler.parseBitmap(blank, "r3");
        assertEquals(1, results.size());
        assertEquals("", results.get(0).getDecodedCode());
        assertEquals(null, results.get(0).getDecodeResult());
    }

    /** NV21 frame (Y plane, light background) holding the picture at (left, top). */
    private static byte[] frame(Bitmap pic, int w, int h, int stride, int left, int top) {
        // NV21 is a full Y plane of stride × h bytes followed by chroma of half that size: here
        // 704 × 480 × 3 / 2 = 506880 bytes, the first 337920 of them luma. The chroma part keeps
        // the fill value.
        byte[] nv21 = new byte[stride * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 235);
        for (int y = 0; y < pic.getHeight(); y++) {
            for (int x = 0; x < pic.getWidth(); x++) {
                // The blue byte of each black or white pixel picks 16 for dark or 235 for light.
                // There is no bounds check, so left plus the picture width must stay within w, and
                // top plus its height within h. Bytes between w and stride keep the fill value.
                nv21[(top + y) * stride + left + x] = (byte) ((pic.getPixel(x, y) & 0xff) > 128 ? 235 : 16);
            }
        }
        return nv21;
    }

    /** Preview frame as ScanModel hands it on: NV21 with a padded row stride, scan region. */
    @Test
    public void frameDecodeReportsRawThenHandledResult() throws Exception {
        // A stride of 704 against a width of 640 checks that the padded row length is used, not
        // the width.
        int w = 640, h = 480, stride = 704;
        Bitmap qr = ScanTestSupport.codeBitmap("https://example.org/a", BarcodeFormat.QR_CODE, 240, 240);
        // The QR spans x 200 to 439 and y 120 to 359, inside the scan region of 160 to 480 by 80
        // to 400 given below.
        byte[] nv21 = frame(qr, w, h, stride, 200, 120);
        List<ScanResult2> raw = new ArrayList<>();
        List<ScanResult2> handled = new ArrayList<>();
        handler.setCallback(listener(raw, handled));
        // startScan uses the same tag as parsePreviewData; the first frame after it is expected to
        // be accepted (true).
        handler.startScan("tag");
        assertTrue(handler.parsePreviewData("tag", nv21, new Rect(160, 80, 480, 400), new Point(w, h), stride, ImageFormat.NV21));
        ScanTestSupport.await(() -> !handled.isEmpty());
        assertEquals(1, raw.size());
        ScanResult2 r = handled.get(0);
        assertEquals("https://example.org/a", r.getDecodedCode());
        assertEquals(1, r.getFrom());
        // Code 204 and type 8019 are pinned for a QR URL on the camera path with an empty source
        // id, unlike 200 and 8012 in the browser scenes.
        assertEquals(204, r.getCode());
        assertEquals(8019, r.getType());
        assertNotNull(r.getHandler());
        // The handled result's handler object keeps the frame's stride and format.
        assertEquals(stride, r.getHandler().stride);
        assertEquals(ImageFormat.NV21, r.getHandler().format);
        // scanning stops after a hit until startScan again
        assertTrue(!handler.parsePreviewData("tag", nv21, null, new Point(w, h), stride, ImageFormat.NV21));
    }
}
