/*
 * Drives the result page end to end under Robolectric. Each test builds a card entry, or an empty
 * NoDataEntry whose type alone picks the card, and opens the page through ResultPageSupport.open.
 * It then checks the class of the first shown BaseCardView, checks that some exact texts are
 * visible, writes a PNG snapshot, and taps a button to check its effect: the clipboard, a started
 * intent, a finishing activity or a toast. Every tap goes through click, which resets the static
 * debounce state first, so several taps in one test each count. A bare text(...) call is itself an
 * assertion, because it throws AssertionError when the string is not shown.
 */
package com.vivo.resultpage;

import static com.vivo.resultpage.ResultPageSupport.cards;
import static com.vivo.resultpage.ResultPageSupport.open;
import static com.vivo.resultpage.ResultPageSupport.png;
import static com.vivo.resultpage.ResultPageSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.vivo.resultpage.beans.cardbean.TextEntry;
import com.vivo.resultpage.ui.ResultActivity;
import com.vivo.resultpage.ui.card.cardview.TextCard;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.vivo.base.common.utils.SystemUiUtils;
import com.vivo.resultpage.beans.cardbean.NoDataEntry;
import com.vivo.resultpage.beans.cardbean.ScanUserChooseEntry;
import com.vivo.resultpage.beans.cardbean.WifiEntry;
import com.vivo.resultpage.ui.card.cardview.BaseCardView;
import com.vivo.resultpage.ui.card.cardview.NoDataCard;
import com.vivo.resultpage.ui.card.cardview.NotWlanTipsCard;
import com.vivo.resultpage.ui.card.cardview.OfflineCard;
import com.vivo.resultpage.ui.card.cardview.ScanUserChooseCard;
import com.vivo.resultpage.ui.card.cardview.WifiCard;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import scan.ScanResult2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each card type through the page as the program opens it (ResultLauncher -> ResultActivity -> ResultFragment -> CardDialogAdapter -> CardLayout). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPageCardsTest {

    @Test
    public void textCardShowsTheTextAndCopiesIt() throws Exception {
        // setText gives the exact string that the test later expects both on screen and on the
        // clipboard.
        TextEntry entry = new TextEntry(new JSONObject(), 8013);
        entry.setText("Hello from a QR code");
        ResultActivity page = open(entry);
        // cards only collects shown BaseCardView instances in depth-first order, so index 0 is the
        // first visible card in the tree.
        assertEquals(TextCard.class, cards(page).get(0).getClass());
        // This asserts that this exact string is visible somewhere in the window; text throws if
        // it is not.
        text(page.getWindow().getDecorView(), "Scan result");
        // This writes target/resultpage/text.png for visual inspection and asserts nothing.
        png(page, "text");
        click(text(page.getWindow().getDecorView(), "Copy"));
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the copy never happened, getPrimaryClip returns null and this line fails with a
        // NullPointerException rather than an assertion message.
        assertEquals("Hello from a QR code", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** FunctionView drops taps within 800 ms of the last one (its clock is static): each test tap is a fresh one. */
    static void click(View v) throws Exception {
        // Advancing the clock 2 s moves uptime past any earlier tap. Setting lastClickTime far
        // negative covers the first tap of a run, when the clock is still near zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // If the field is renamed, getDeclaredField throws NoSuchFieldException, and every test
        // that taps fails here.
        Field f = SystemUiUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.set(SystemUiUtils.INSTANCE, -1_000_000L);
        v.performClick();
        // This runs the main-looper work the tap posted, so its effect is visible when click
        // returns.
        ResultPageSupport.idle();
    }

    @Test
    public void wifiCardOpensWifiSettingsWithTheCode() throws Exception {
        WifiEntry entry = new WifiEntry(new JSONObject(), 8001);
        // The card is expected to show the network name and a masked password. The raw string must
        // reach the Connect intent unchanged.
        entry.parse("WIFI:S:Home-5G;T:WPA;P:s3cret;;");
        ResultActivity page = open(entry);
        View root = page.getWindow().getDecorView();
        assertEquals(WifiCard.class, cards(page).get(0).getClass());
        text(root, "Network: Home-5G");
        text(root, "Password: ******");
        png(page, "wifi");
        click(text(root, "Connect"));
        // getNextStartedActivity returns the oldest intent not yet read. It must be the Wi-Fi
        // settings action carrying the whole code under ap_info.
        Intent started = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.getAction());
        assertEquals("WIFI:S:Home-5G;T:WPA;P:s3cret;;", started.getStringExtra("ap_info"));
    }

    @Test
    public void userChooseCardShowsTheCodeAndAnUnknownSafetyWithoutTheProvider() throws Exception {
        // No provider package is installed in this test, so the safety lookup cannot produce a
        // verdict.
        ScanResult2 result = new ScanResult2();
        result.setDecodedCode("https://example.org/offer?id=7");
        ScanUserChooseEntry entry = new ScanUserChooseEntry(new JSONObject(), 8019);
        entry.setResult(result);
        ResultActivity page = open(entry);
        assertEquals(ScanUserChooseCard.class, cards(page).get(0).getClass());
        View root = page.getWindow().getDecorView();
        text(root, "https://example.org/offer?id=7");
        // The safety text is filled in asynchronously. The lambda turns text's AssertionError into
        // false so that await keeps polling.
        ResultPageSupport.await(() -> {
            try { text(root, "Website safety unknown"); return true; } catch (AssertionError e) { return false; }
        });
        // await returns silently on timeout, so this repeated lookup is what actually fails the
        // test.
        text(root, "Website safety unknown");
        png(page, "userchoose");
        click(page.findViewById(R.id.button_copy));
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/offer?id=7", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void userChooseCardShowsAnUnknownSafetyWhenTheProviderHasNoRow() throws Exception {
        // Unlike the previous test, a package is installed first; the page must still fall back to
        // the unknown safety text.
        scan.ScanTestSupport.install("com.iqoo.secure", 1, null, null);
        ScanResult2 result = new ScanResult2();
        result.setDecodedCode("https://example.org/offer?id=7");
        ScanUserChooseEntry entry = new ScanUserChooseEntry(new JSONObject(), 8019);
        entry.setResult(result);
        View root = open(entry).getWindow().getDecorView();
        ResultPageSupport.await(() -> {
            try { text(root, "Website safety unknown"); return true; } catch (AssertionError e) { return false; }
        });
        text(root, "Website safety unknown");
    }

    /**
     * This returns the card itself so that callers look for texts and buttons only inside that
     * card, not the whole window.
     */
    private static BaseCardView single(int type, Class<?> expected, String png) throws Exception {
        ResultActivity page = open(new NoDataEntry(new JSONObject(), type));
        BaseCardView card = cards(page).get(0);
        assertEquals(expected, card.getClass());
        png(page, png);
        return card;
    }

    @Test
    public void noWlanTipCard() throws Exception {
        BaseCardView card = single(5, NotWlanTipsCard.class, "notwlan");
        text(card, "This is not a Wi-Fi code");
        click(text(card, "Take again"));
        // The expected intent is read from the Application's shadow, because the Take again tap
        // starts the activity from the application context, not from the page.
        assertEquals("vivo.intent.action.vtouch.launcher.out_screen",
                org.robolectric.Shadows.shadowOf(card.getContext().getApplicationContext() instanceof android.app.Application
                        ? (android.app.Application) card.getContext().getApplicationContext() : null)
                        .getNextStartedActivity().getAction());
    }

    @Test
    public void noDataCardForThePictureWithoutCode() throws Exception {
        BaseCardView card = single(7999, NoDataCard.class, "nodata");
        click(text(card, "Shoot again"));
        // Shoot again must finish the page. The cast only holds because the card's context is the
        // ResultActivity itself.
        assertTrue(((android.app.Activity) card.getContext()).isFinishing());
    }

    @Test
    public void offlineCardByType() throws Exception {
        // Two different types both give OfflineCard, and each must show its own message.
        text(single(0, OfflineCard.class, "offline"), "Network unavailable. Check your connection");
        BaseCardView server = single(-9982, OfflineCard.class, "offline-server");
        text(server, "The server is busy. Try again later");
    }

    @Test
    public void menuReportsAWrongResult() throws Exception {
        TextEntry entry = new TextEntry(new JSONObject(), 8013);
        entry.setText("x");
        // Express is switched off before opening, and the recognise-error view is then expected to
        // be absent from the page tree.
        entry.setShowExpress(false);
        ResultActivity page = open(entry);
        click(page.findViewById(R.id.card_menu));
        assertEquals(null, page.findViewById(R.id.tvRecognizeError));
        // This reads the first shown TextView in the content of the last popup window the
        // application displayed, which is the menu that card_menu opened.
        TextView item = ResultPageSupport.find(
                org.robolectric.shadows.ShadowPopupWindow.class != null
                        ? org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                        : null, TextView.class).get(0);
        assertEquals("Result not right", item.getText().toString());
        click(item);
        // The toast text is the only observable proof that the feedback path ran.
        assertEquals("Thanks, your feedback was sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOutsideClosesThePage() throws Exception {
        TextEntry entry = new TextEntry(new JSONObject(), 8013);
        entry.setText("x");
        ResultActivity page = open(entry);
        // A direct performClick is enough here, since it is the only tap in this test. Closing may
        // be posted, hence the await.
        page.findViewById(R.id.out_result).performClick();
        ResultPageSupport.await(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void draggingTheSheetDownClosesThePage() throws Exception {
        TextEntry entry = new TextEntry(new JSONObject(), 8013);
        entry.setText("x");
        ResultActivity page = open(entry);
        View sheet = page.findViewById(R.id.mResultRootView);
        // This is a drag from 10 px below the sheet top: a down event (action 0), five move events
        // (action 2) each 1/8 of the sheet height lower and 10 ms apart, then an up event (action
        // 1). With an 800 px sheet, for example, the moves reach top+100 through top+500 and the
        // finger lifts at top+500.
        long t = android.os.SystemClock.uptimeMillis();
        float x = sheet.getWidth() / 2f, top = sheet.getTop() + 10f;
        sheet.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, x, top, 0));
        for (int i = 1; i <= 5; i++) {
            sheet.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, 2, x, top + i * sheet.getHeight() / 8f, 0));
        }
        sheet.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, 1, x, top + 5 * sheet.getHeight() / 8f, 0));
        ResultPageSupport.await(page::isFinishing);
        assertTrue(page.isFinishing());
    }
}
