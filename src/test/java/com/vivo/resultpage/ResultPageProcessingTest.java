/*
 * Checks the in-page processing path. setUp initialises the scan SDK, installs a Settings package
 * with the Wi-Fi flag and turns Wi-Fi on, because processing raw ScanResult2 objects reads all
 * three. processed draws a code, decodes it as album pictures are decoded, opens the page with
 * that result list, and waits until a card appears.
 */
package com.vivo.resultpage;

import static com.vivo.resultpage.ResultPageSupport.await;
import static com.vivo.resultpage.ResultPageSupport.cards;
import static com.vivo.resultpage.ResultPageSupport.decodePicture;
import static com.vivo.resultpage.ResultPageSupport.open;
import static com.vivo.resultpage.ResultPageSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.zxing.BarcodeFormat;
import com.vivo.resultpage.ui.ResultActivity;
import com.vivo.resultpage.ui.card.cardview.NoDataCard;
import com.vivo.resultpage.ui.card.cardview.WifiCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A ScanResult2 in the results list is processed on the page (ScanCodeProcessor -> scan handlers -> card in place). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPageProcessingTest {

    @Before
    public void setUp() {
        ResultPageSupport.initScanSdk();
        ResultPageSupport.installWifiSettings();
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    private static ResultActivity processed(String code, BarcodeFormat format) throws Exception {
        ResultActivity page = open(decodePicture(code, format).toArray());
        // await gives up after 10 s without failing. A page that never shows a card then fails at
        // cards(page).get(0) with IndexOutOfBoundsException.
        await(() -> !cards(page).isEmpty());
        return page;
    }

    @Test
    public void wifiCodeBecomesTheWifiCard() throws Exception {
        ResultActivity page = processed("WIFI:S:Cafe;T:WPA;P:latte123;;", BarcodeFormat.QR_CODE);
        assertEquals(WifiCard.class, cards(page).get(0).getClass());
        text(page.getWindow().getDecorView(), "Network: Cafe");
    }

    /** No code: the processor times out (406) and the page shows the no-code card (7999), not an offline one. */
    @Test
    public void pictureWithoutCodeShowsTheNoCodeCard() throws Exception {
        // Empty text makes decodePicture draw a plain white picture and skip encoding, so the null
        // format is never used.
        ResultActivity page = processed("", null);
        assertEquals(NoDataCard.class, cards(page).get(0).getClass());
    }
}
