/*
 * Reports account sign-in and sign-out events from one shared instance. onBegin validates its
 * arguments, encrypts the ID with IdCipher, stores the result and the type in
 * AccountStore.Session, then reports the sign-in; onEnd reads that session back, decrypts the ID,
 * reports the sign-out and clears it. So onEnd depends on the session an earlier onBegin stored,
 * and both methods are synchronized on the instance so they never interleave.
 */
package app.account;

import android.text.TextUtils;
import android.util.Base64;

import app.cipher.IdCipher;
import app.store.AccountStore;
import app.worker.IdPayload;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.module.CommonEventUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * 账号事件统计器
 *
 */
public final class AccountEventTracker {
    private static final String TAG = RuleUtil.genTag(AccountEventTracker.class);

    /**
     * Private so the only instance is the one Holder builds; callers go through getInstance.
     */
    private AccountEventTracker() {}

    public static AccountEventTracker getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 上报账号登录或登出事件
     *
     * @param id            账号ID
     * @param accountType   账号类型
     * @param isSignedIn    上报登录还是登出
     * @param timestamp     时间戳
     */
    private void reportEvent(String id, int accountType, boolean isSignedIn, long timestamp) {
        // Builds the event from the module ID in the tracker config and an event ID derived from
        // it. For id "abc", type 2 and a sign-in, the values are v=1, id=abc, in=1, tp=2; a
        // sign-out differs only in in=0. The plain ID is reported, not its stored encrypted form.
        String moduleId = TrackerConfigImpl.getInstance().getModuleId();
        String eventId = CommonEventUtil.getAccountEventId(moduleId);

        HashMap<String, String> values = new HashMap<>(4);
        values.put("v", "1");
        values.put("id", id);
        values.put("in", isSignedIn ? "1" : "0");
        values.put("tp", String.valueOf(accountType));
        final SingleEvent singleEvent = new SingleEvent(
            moduleId,
            eventId,
            timestamp,
            0,
            values);

        TrackerImpl.getInstance().onSingleEvent(singleEvent);
    }

    /**
     * 上报账号登出事件，并清除保存的账号信息
     *
     * @param timestamp 账号登出的时间戳，ms
     */
    public synchronized void onEnd(long timestamp) {
        int type = AccountStore.Session.getType();
        // A stored type of zero or below means no usable session, so the method returns without
        // reporting and without clearing the store.
        if (type <= 0) {
            LogUtil.e(TAG, "AccountEvent end: ignore caused by got type is ".concat(String.valueOf(type)));
            return;
        }

        String encryptedId = AccountStore.Session.getId();
        if (TextUtils.isEmpty(encryptedId)) {
            LogUtil.e(TAG, "AccountEvent end: ignore caused by got id is empty");
            return;
        }

        // Uses the key saved alongside the ID. If decryption gives null or empty, no event is
        // sent, but the session is still cleared below so a later onBegin is not blocked.
        String id = IdCipher.decrypt(
            encryptedId,
            AccountStore.Session.getKey());
        if (!TextUtils.isEmpty(id)) {
            reportEvent(id, type, false, timestamp);
        } else {
            LogUtil.e(TAG, "AccountEvent end: ignore caused id decrypt fail");
        }

        AccountStore.Session.clear();
    }

    /**
     * 无效账号ID、未知账号类型、无效时间戳都不上报账号登录事件
     *
     * @param id        账号ID
     * @param type      账号类型
     * @param timestamp 账号登录的时间戳，ms
     */
    public synchronized void onBegin(String id, int type, long timestamp) {
        // A null ID, a type of zero or below, or a timestamp of zero or below is logged and
        // dropped with nothing stored.
        if (id == null || type <= 0 || timestamp <= 0) {
            LogUtil.e(TAG, "AccountEvent begin invalid params");
            return;
        }

        String savedId = AccountStore.Session.getId();
        int savedType = AccountStore.Session.getType();
        // A saved non-empty ID with a non-zero type means a sign-in is already recorded, so a
        // second onBegin with no onEnd in between reports nothing.
        if (!TextUtils.isEmpty(savedId) && (savedType != 0)) {
            LogUtil.w(TAG, StringUtil.concat("AccountEvent has signed in [id:", savedId, ", type:", savedType, "]"));
            return;
        }

        IdPayload idPayload = IdCipher.encrypt(id);
        if (idPayload == null) {
            LogUtil.e(TAG, "encrypted Id error, discard");
            return;
        }

        // 没有可直接保存的文本时，保存加密后的ID与密钥
        if (TextUtils.isEmpty(idPayload.getText())) {
            // Base64 turns the encrypted bytes and key into strings the store can hold. If this
            // throws, the failure goes to IdCipher.reportError and the sign-in is still reported
            // afterwards.
            try {
                // 字符串id
                AccountStore.Session.setId(Base64.encodeToString(idPayload.getId(), Base64.DEFAULT));
                AccountStore.Session.setType(type);

                //字符串密钥
                AccountStore.Session.setKey(Base64.encodeToString(idPayload.getKey(), Base64.DEFAULT));
            } catch (Exception e) {
                LogUtil.e(TAG, " base error", e);
                IdCipher.reportError(
                    "2",
                    new String(idPayload.getId(), StandardCharsets.UTF_8),
                    new String(idPayload.getKey(), StandardCharsets.UTF_8));
            }
        } else {
            // Text ready for direct storage is saved as the ID, with no key written in this
            // branch.
            AccountStore.Session.setId(idPayload.getText());
            AccountStore.Session.setType(type);
        }

        // 上报登录事件
        reportEvent(id, type, true, timestamp);
    }

    private static abstract class Holder {
        private static final AccountEventTracker INSTANCE = new AccountEventTracker();
    }
}
