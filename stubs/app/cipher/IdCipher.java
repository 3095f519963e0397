package app.cipher;

import android.util.Base64;

import app.worker.IdPayload;

import com.vivo.vcodecommon.logcat.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the analytics SDK's account-id cipher (outside code): AES-GCM with a fresh key per
 * id; the payload holds IV+ciphertext and the key. decrypt takes both Base64-encoded; an id stored
 * as text has no key and is returned as it is.
 */
public final class IdCipher {
    private static final String TAG = "VCode/IdCipher";
    private static final int IV_LENGTH = 12;

    private IdCipher() {
    }

    public static IdPayload encrypt(String id) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            byte[] key = generator.generateKey().getEncoded();
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(id.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return new IdPayload(out, key);
        } catch (Exception e) {
            LogUtil.e(TAG, "encrypt failed", e);
            return null;
        }
    }

    public static String decrypt(String encryptedId, String key) {
        if (key == null || key.isEmpty()) {
            return encryptedId;
        }
        try {
            byte[] in = Base64.decode(encryptedId, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
                    new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(TAG, "decrypt failed", e);
            return null;
        }
    }

    /** Logs the failure code only; the id and key are not written out. */
    public static void reportError(String code, String id, String key) {
        LogUtil.e(TAG, "id cipher error " + code);
    }
}
