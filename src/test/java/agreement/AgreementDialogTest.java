/*
 * Robolectric tests of AgreementDialog. The listener appends each answer to a shared string, so a
 * test can check which callbacks ran and in what order. One test presses the positive button, and
 * the other sends close-system-dialog broadcasts with different reasons.
 */
package agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.vivo.base.common.utils.SwitchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private final StringBuilder answers = new StringBuilder();
    private final AgreementDialog.UserAgreementListener listener = new AgreementDialog.UserAgreementListener() {
        @Override
        public void onAgree() {
            answers.append("agree;");
        }

        @Override
        public void onDisagree() {
            answers.append("disagree;");
        }
    };

    @Test
    public void agreeMarksTheGuideSeen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementDialog dialog = AgreementDialog.create(activity, listener);
        dialog.show();
        // The guide flag is checked before the click, so the later assertFalse shows that agreeing
        // is what turned it off.
        assertTrue(SwitchUtils.INSTANCE.isVisionGuideShouldShow(activity));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the assertions look at
        // answers and the dialog.
        ShadowLooper.idleMainLooper();
        assertEquals("agree;", answers.toString());
        assertFalse(SwitchUtils.INSTANCE.isVisionGuideShouldShow(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeKeyDisagreesAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementDialog dialog = AgreementDialog.create(activity, listener);
        dialog.show();
        // A recents reason counts as one disagreement but leaves the dialog up, as the assertion
        // after it checks.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        ShadowLooper.idleMainLooper();
        assertEquals("disagree;", answers.toString());
        assertTrue(dialog.isShowing());
        // The home-key reason reports a second disagreement and also dismisses the dialog, so
        // answers now holds two entries.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertEquals("disagree;disagree;", answers.toString());
        assertFalse(dialog.isShowing());
    }
}
