/*
 * Tracks the system setting user_experience_improve_plan as a cached flag. The flag is read once
 * when the single instance is built and, after register, refreshed by a content observer each time
 * the setting changes; isEnabled only returns the cached value. unregister stops the refreshes and
 * keeps the last value.
 */
package app.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;

/**
 * description: 用户体验改进开关
 *
 */
public final class UserExperienceSwitch {
    private static final String TAG = RuleUtil.genTag(UserExperienceSwitch.class);
    private final SwitchObserver observer;
    private final Context context;
    private final ContentResolver resolver;
    /**
     * Volatile because the observer, created without a Handler, may write it on a thread other
     * than the readers'.
     */
    private volatile boolean enabled;
    private boolean registered;

    private UserExperienceSwitch() {
        this.observer = new SwitchObserver(null);
        // The tracker config must already hold a context before the first getInstance call, as it
        // is used right away.
        context = TrackerConfigImpl.getInstance().getContext();
        resolver = context.getContentResolver();
        enabled = readSetting();
    }

    public static UserExperienceSwitch getInstance() {
        return Holder.INSTANCE;
    }

    private boolean readSetting() {
        // Only the value 1 counts as enabled; a missing setting defaults to 0, and any other
        // number reads as false.
        return (Settings.System.getInt(context.getContentResolver(),
            "user_experience_improve_plan", 0) == 1);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 注册监听用户体验改进开关变化
     */
    public synchronized void register() {
        // The registered flag keeps repeated calls from adding the same observer twice, and lets
        // unregister skip when nothing is registered.
        if (!registered) {
            final Uri uri = Settings.System.getUriFor("user_experience_improve_plan");
            context.getContentResolver().registerContentObserver(uri, false, observer);
            registered = true;
        }
    }

    /**
     * 反注册用户体验改进开关
     */
    public synchronized void unregister() {
        if (registered) {
            resolver.unregisterContentObserver(observer);
            registered = false;
        }
    }

    private class SwitchObserver extends ContentObserver {
        private SwitchObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            enabled = readSetting();
            LogUtil.i(TAG, "onChange:".concat(String.valueOf(enabled)));
        }
    }

    private static abstract class Holder {
        private static final UserExperienceSwitch INSTANCE = new UserExperienceSwitch();
    }
}
