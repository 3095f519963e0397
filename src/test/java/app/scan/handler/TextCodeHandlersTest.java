/*
 * Checks the handlers that read a code's content rather than matching an installed app: an empty
 * string, Wi-Fi strings, vCards, a numeric drug code, web addresses and plain text. Each code is
 * dispatched through the handler built in setUp. The assertions read the code, the type, and
 * either the parsed entry (WifiEntry, ContactCodeEntry) or the launch intent. The drug-code test
 * builds a second handler after installing the hybrid host package and dispatches through that
 * one.
 */
package app.scan.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static scan.ScanTestSupport.dispatch;
import static scan.ScanTestSupport.install;
import static scan.ScanTestSupport.meta;

import com.vivo.scan.sdk.entry.ContactCodeEntry;
import com.vivo.scan.sdk.entry.WifiEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scan.ScanQrHandler;
import scan.ScanResult2;
import scan.ScanTestSupport;

/** Rule family "text and formats": browser keys, code formats (Wi-Fi, vCard, drug code, web address), text. */
@RunWith(RobolectricTestRunner.class)
public class TextCodeHandlersTest {
    private ScanQrHandler handler;

    @Before
    public void setUp() throws Exception {
        handler = new ScanQrHandler(ScanTestSupport.initSdk(""), 0xFFFFF);
    }

    @Test
    public void emptyCodeIsUnrecognised() {
        // The empty string yields 404 with type 8000.
        ScanResult2 r = dispatch(handler, "", 1);
        assertEquals(404, r.getCode());
        assertEquals(8000, r.getType());
    }

    @Test
    public void wifiCodeGivesAWifiCard() {
        // The settings package is installed with the QR_CODE meta-data before the Wi-Fi string is
        // dispatched.
        install("com.android.settings", 1, null, meta("com.vivo.wifisettings.QR_CODE", 1));
        // In WIFI:S:home;T:WPA;P:secret;; the S field gives the ssid home and the P field gives
        // the password secret.
        ScanResult2 r = dispatch(handler, "WIFI:S:home;T:WPA;P:secret;;", 1);
        assertEquals(100, r.getCode());
        assertEquals(8001, r.getType());
        WifiEntry e = (WifiEntry) r.getEntry();
        assertEquals("home", e.getSsid());
        assertEquals("secret", e.getPassword());
        // In the EAP form, PH2:MSCHAPV2 becomes the phase-2 method and H:true marks the network as
        // hidden.
        WifiEntry eap = (WifiEntry) dispatch(handler, "WIFI:S:corp;T:WPA2-EAP;E:PEAP;PH2:MSCHAPV2;H:true;;", 1).getEntry();
        assertEquals("MSCHAPV2", eap.getPhase2Method());
        assertTrue(eap.isHidden());
    }

    @Test
    public void vCardGivesAContactCard() {
        ScanResult2 r = dispatch(handler, "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:+15550100\nEND:VCARD", 1);
        assertEquals(100, r.getCode());
        assertEquals(8016, r.getType());
        assertTrue(r.getEntry() instanceof ContactCodeEntry);
    }

    /** CRLF lines leave no carriage return on values; semicolon-separated parts keep a space between them. */
    @Test
    public void crlfVCardValuesAreCleanAndKeepTheirParts() {
        ScanResult2 r = dispatch(handler, "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lee;Ann;;;\r\nADR:;;Main St;Springfield\r\n"
                + "TEL;TYPE=CELL:+15550100\r\nEND:VCARD", 1);
        ContactCodeEntry e = (ContactCodeEntry) r.getEntry();
        // N:Lee;Ann;;; becomes Lee Ann, so empty trailing parts add no spaces. ADR:;;Main
        // St;Springfield drops its two leading empty parts. TEL with a TYPE=CELL parameter lands
        // in the cell-phone list.
        assertEquals("Lee Ann", e.getPersonName().get(0));
        assertEquals("Main St Springfield", e.getAddress().get(0));
        assertEquals("+15550100", e.getCellPhone().get(0));
    }

    @Test
    public void drugCodeOpensTheMedicineFastApp() {
        String code = "81234567890123456789";
        // Without the hybrid host package the drug code gives 403.
        ScanResult2 noHost = dispatch(handler, code, 2);
        assertEquals(403, noHost.getCode());
        install("com.vivo.hybrid", 1, null, null);
        ScanQrHandler withHost = new ScanQrHandler(org.robolectric.RuntimeEnvironment.getApplication(), 0xFFFFF);
        // The second handler, built after the install, gives 200 with type 8010.
        ScanResult2 r = dispatch(withHost, code, 2);
        assertEquals(200, r.getCode());
        assertEquals(8010, r.getType());
        assertTrue(r.getIntent().getDataString().startsWith("hap://app/com.alihealth.quickapp_msfx/pages/qaWebView/?code=" + code));
    }

    @Test
    public void browserKeysAndBareWebAddressesOpenTheBrowser() {
        // This download URL gives 200 with type 8012 and names a fixed browser package in the
        // result.
        ScanResult2 r = dispatch(handler, "https://example.org/app/download", 1);
        assertEquals(200, r.getCode());
        assertEquals(8012, r.getType());
        assertEquals("com.android.browser", r.getPackageName());
        assertEquals("http://example.org/a", dispatch(handler, "example.org/a", 1).getIntent().getDataString());
    }

    @Test
    public void otherWebAddressLetsTheUserChoose() {
        // An https address without the download path gives 204 with type 8019, a different outcome
        // from the download URL above.
        ScanResult2 r = dispatch(handler, "https://example.org/a", 1);
        assertEquals(204, r.getCode());
        assertEquals(8019, r.getType());
    }

    /** Plain text; IoT's reflective parser is not in the build yet, so its handler lets it pass. */
    @Test
    public void plainTextIsShownAsText() {
        ScanResult2 r = dispatch(handler, "hello scanner", 1);
        assertEquals(403, r.getCode());
        assertEquals(8013, r.getType());
    }
}
