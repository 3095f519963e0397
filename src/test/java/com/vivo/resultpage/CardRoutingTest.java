/*
 * Checks that the card helper picks a card view class from a card type. Also checks that the scan
 * handler's no-data path opens the result page with a no-data card. The first test needs only a
 * Context from an unstarted ResultActivity. The second feeds the intent the handler started into a
 * fully set-up ResultActivity and idles before reading its cards.
 */
package com.vivo.resultpage;

import static com.vivo.resultpage.ResultPageSupport.cards;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.vivo.resultpage.ui.ResultActivity;
import com.vivo.resultpage.ui.card.cardview.NoDataCard;
import com.vivo.resultpage.ui.card.cardview.NotWlanTipsCard;
import com.vivo.resultpage.ui.card.cardview.OfflineCard;
import com.vivo.resultpage.ui.card.cardview.ScanUserChooseCard;
import com.vivo.resultpage.ui.card.cardview.TextCard;
import com.vivo.resultpage.ui.card.cardview.WifiCard;
import com.vivo.resultpage.ui.card.cardview.delivery.DeliveryCard;

import cardmenu.CardMenuHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scan.handler.ScanResultHandler;

/** Card type -> card view, and the scan handler's no-data result reaching the no-data card. */
@RunWith(RobolectricTestRunner.class)
public class CardRoutingTest {

    @Test
    public void cardTypeChoosesTheView() {
        // get() without setup() creates the activity without running its lifecycle; it serves only
        // as the Context for createCardView.
        Context ctx = Robolectric.buildActivity(ResultActivity.class).get();
        // Each row is a type and the expected view class. The last two lines pin the fallbacks:
        // -9999, -9980 and 7999 give NoDataCard, while 0, -9982, 9 and 6000 give OfflineCard.
        Object[][] table = {
                {8013, TextCard.class}, {8001, WifiCard.class}, {8002, DeliveryCard.class},
                {8019, ScanUserChooseCard.class}, {5, NotWlanTipsCard.class},
                {-9999, NoDataCard.class}, {-9980, NoDataCard.class}, {7999, NoDataCard.class},
                {0, OfflineCard.class}, {-9982, OfflineCard.class}, {9, OfflineCard.class}, {6000, OfflineCard.class},
        };
        for (Object[] row : table) {
            // The third argument is null, so only the type decides the view here.
            assertEquals("type " + row[0], row[1], CardMenuHelper.INSTANCE.createCardView(ctx, (Integer) row[0], null).getClass());
        }
    }

    /** ScanResultHandler (code 401) -> ResultLauncher -> page: the no-data card, no longer the offline card of type 0. */
    @Test
    public void handlerNoDataOpensTheNoDataCard() {
        // The empty braces create an anonymous subclass instance bound to the application.
        ScanResultHandler handler = new ScanResultHandler(RuntimeEnvironment.getApplication()) { };
        handler.showNoData();
        // showNoData's outcome is an activity start on the application; that intent becomes the
        // result page's launch intent.
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResultActivity page = Robolectric.buildActivity(ResultActivity.class, started).setup().get();
        // Idling lets work queued during setup finish before the cards are read.
        ResultPageSupport.idle();
        assertEquals(NoDataCard.class, cards(page).get(0).getClass());
    }
}
