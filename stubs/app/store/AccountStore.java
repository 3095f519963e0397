package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.vcodeimpl.TrackerConfigImpl;

/** Stand-in for the analytics SDK's account store (outside code): the signed-in session in SharedPreferences. */
public final class AccountStore {
    private AccountStore() {
    }

    public static final class Session {
        private static final String FILE = "vcode_account_session";

        private Session() {
        }

        private static SharedPreferences prefs() {
            return TrackerConfigImpl.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }

        public static int getType() {
            return prefs().getInt("type", 0);
        }

        public static void setType(int type) {
            prefs().edit().putInt("type", type).apply();
        }

        public static String getId() {
            return prefs().getString("id", null);
        }

        public static void setId(String id) {
            prefs().edit().putString("id", id).apply();
        }

        public static String getKey() {
            return prefs().getString("key", null);
        }

        public static void setKey(String key) {
            prefs().edit().putString("key", key).apply();
        }

        public static void clear() {
            prefs().edit().clear().apply();
        }
    }
}
