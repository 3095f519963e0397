/*
 * Checks that UserExperienceSwitch reads the system setting user_experience_improve_plan, with 2
 * read as disabled and 1 as enabled, and that it sees later changes only while registered.
 * TrackerConfig.init is called before getInstance. register is called twice but unregister only
 * once, and the change to 0 is still not seen. So the second register does not add a second
 * registration that would need its own unregister.
 */
package app.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.vivo.vcode.TrackerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserExperienceSwitchTest {
    private static final String KEY = "user_experience_improve_plan";

    @Test
    public void onlyOneEnablesAndChangesAreSeenWhileRegistered() {
        Context context = RuntimeEnvironment.getApplication();
        TrackerConfig.init(context, false, null);
        ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, KEY, 2);
        UserExperienceSwitch sw = UserExperienceSwitch.getInstance();
        assertFalse(sw.isEnabled());

        sw.register();
        sw.register();
        set(resolver, 1);
        assertTrue(sw.isEnabled());

        sw.unregister();
        set(resolver, 0);
        assertTrue(sw.isEnabled());
    }

    private static void set(ContentResolver resolver, int value) {
        Settings.System.putInt(resolver, KEY, value);
        // set notifies the key's URI explicitly, so a registered observer is told about the new
        // value.
        resolver.notifyChange(Settings.System.getUriFor(KEY), null);
    }
}
