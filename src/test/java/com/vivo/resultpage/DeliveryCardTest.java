/*
 * Drives the delivery card against a local parcel server: a text card that offers a parcel check
 * becomes a query card, the query posts a form, and the answer shows as a timeline or a
 * no-logistics line. setUp starts the server from its default file and points
 * persist.vtouch.express.debugUrl at it. tearDown stops the server after each test. Two more tests
 * open delivery entries built from JSON and click links inside them: a deep link to an installed
 * app and a phone number that dials.
 */
package com.vivo.resultpage;

import static com.vivo.resultpage.ResultPageCardsTest.click;
import static com.vivo.resultpage.ResultPageSupport.await;
import static com.vivo.resultpage.ResultPageSupport.cards;
import static com.vivo.resultpage.ResultPageSupport.find;
import static com.vivo.resultpage.ResultPageSupport.open;
import static com.vivo.resultpage.ResultPageSupport.png;
import static com.vivo.resultpage.ResultPageSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.vivo.resultpage.beans.cardbean.TextEntry;
import com.vivo.resultpage.ui.ResultActivity;
import com.vivo.resultpage.ui.card.cardview.delivery.DeliveryCard;
import com.vivo.resultpage.ui.card.cardview.delivery.DeliveryTimeLineRecyclerView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemProperties;
import standin.scan.ParcelServer;

/** The delivery card: "check parcel" on a text card, the query, and the parcel-query stand-in's answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryCardTest {
    /**
     * One server per test, created in setUp and stopped in tearDown; its lastForm field is read
     * after a query.
     */
    private ParcelServer server;

    @Before
    public void setUp() throws Exception {
        ResultPageSupport.initScanSdk();
        server = new ParcelServer(new File(ParcelServer.DEFAULT_FILE));
        // The override can only be set after the server exists, since it needs the server's base
        // URL.
        ShadowSystemProperties.override("persist.vtouch.express.debugUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Text card of a parcel number (scan gave 8018) -> check parcel -> query form -> query. */
    private ResultActivity query(String number) throws Exception {
        // Type 8013 is the text card type; setShowExpress(true) makes the "Check parcel" action
        // available on it.
        TextEntry entry = new TextEntry(new JSONObject(), 8013);
        entry.setText(number);
        entry.setShowExpress(true);
        ResultActivity page = open(entry);
        // The click replaces the text card with a single delivery card, which the next two asserts
        // confirm.
        click(text(page.getWindow().getDecorView(), "Check parcel"));
        List<?> shown = cards(page);
        assertEquals(1, shown.size());
        assertEquals(DeliveryCard.class, shown.get(0).getClass());
        png(page, "delivery-query");
        click(page.findViewById(R.id.card_express_search));
        // The wait ends only once the server has seen a form and the page shows a timeline list or
        // the no-logistics text view, so it serves both known and unknown numbers.
        await(() -> server.lastForm != null && find(page.getWindow().getDecorView(), DeliveryTimeLineRecyclerView.class).size()
                + find(page.getWindow().getDecorView(), TextView.class).stream()
                .filter(t -> t.getId() == R.id.delivery_no_logistics_information_1).count() > 0);
        // The form carries the number as expressCode, e.g. expressCode=YT1234567890123.
        assertTrue(server.lastForm.contains("expressCode=" + number));
        return page;
    }

    @Test
    public void knownParcelShowsItsTimeline() throws Exception {
        ResultActivity page = query("YT1234567890123");
        View root = page.getWindow().getDecorView();
        assertEquals(1, cards(page).size());
        text(root, "Parcel");
        text(root, "In transit");
        DeliveryTimeLineRecyclerView timeline = find(root, DeliveryTimeLineRecyclerView.class).get(0);
        // The server's answer for this number yields four timeline entries, the first and last
        // checked by their text below.
        assertEquals(4, timeline.getAdapter().getItemCount());
        text(root, "Parcel collected at the sender");
        text(root, "Delivered, signed by the recipient");
        // The number line starts with the courier name, a full-width colon and the number; the
        // copy link follows it.
        assertTrue(((TextView) page.findViewById(R.id.delivery_number)).getText().toString()
                .startsWith("YTO Express：YT1234567890123"));
        png(page, "delivery-timeline");
        // "Copy" after the number copies the parcel number
        TextView number = page.findViewById(R.id.delivery_number);
        android.text.Spanned spanned = (android.text.Spanned) number.getText();
        // Calls the first ClickableSpan on the number line directly, which is the copy link.
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(number);
        android.content.ClipboardManager cm = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard holds only the number, without the courier prefix.
        assertEquals("YT1234567890123", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unknownParcelShowsNoLogistics() throws Exception {
        ResultActivity page = query("JT9999999999999");
        View root = page.getWindow().getDecorView();
        assertEquals(1, cards(page).size());
        text(root, "Unknown courier");
        text(root, "No logistics information for this parcel yet");
        png(page, "delivery-unknown");
    }

    /** A courier answer with a deep link: "See details" opens the courier's app. */
    @Test
    public void seeDetailsOpensTheCourierApp() throws Exception {
        // A package matching the answer's packageName is installed in the shadow package manager
        // before the page opens.
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = "com.example.courier";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        JSONObject data = new JSONObject().put("courier", "YTO Express").put("expressNo", "YT1").put("statusId", "2")
                .put("detailToApp", "courier://track?no=YT1").put("packageName", "com.example.courier")
                .put("logisticsStatus", new org.json.JSONArray().put(new JSONObject().put("status", "Delivered").put("time", "t")));
        // The entry wraps the answer under "data" and uses type 8002, which CardRoutingTest maps
        // to DeliveryCard.
        ResultActivity page = open(new com.vivo.resultpage.beans.cardbean.DeliveryEntry(new JSONObject().put("data", data), 8002, 8002));
        click(text(page.getWindow().getDecorView(), "See details"));
        // The activity started from "See details" carries the detailToApp link as its data.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("courier://track?no=YT1", opened.getDataString());
    }

    /** A phone number in a status line dials that number. */
    @Test
    public void phoneNumberInTheTimelineDials() throws Exception {
        // This answer has no packageName or detailToApp; the only link expected is the phone
        // number inside the status line.
        JSONObject data = new JSONObject().put("courier", "YTO Express").put("expressNo", "YT2").put("statusId", "1")
                .put("logisticsStatus", new org.json.JSONArray()
                        .put(new JSONObject().put("status", "Courier Li (tel 13800138000) is on the way").put("time", "t")));
        ResultActivity page = open(new com.vivo.resultpage.beans.cardbean.DeliveryEntry(new JSONObject().put("data", data), 8002, 8002));
        TextView detail = text(page.getWindow().getDecorView(), "Courier Li (tel 13800138000) is on the way");
        android.text.Spanned spanned = (android.text.Spanned) detail.getText();
        // Clicks the first ClickableSpan in the status line, the phone number's, which starts a
        // dial intent on the application.
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(detail);
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the digits become the tel: URI; the surrounding text is left out.
        assertEquals("tel:13800138000", dial.getDataString());
    }
}
