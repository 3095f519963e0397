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

import org.json.JSONObject;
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
        TextEntry entry = new TextEntry(new JSONObject(), 8013);
        entry.setText("Hello from a QR code");
        ResultActivity page = open(entry);
        assertEquals(TextCard.class, cards(page).get(0).getClass());
        text(page.getWindow().getDecorView(), "Scan result");
        png(page, "text");
        text(page.getWindow().getDecorView(), "Copy").performClick();
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello from a QR code", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
