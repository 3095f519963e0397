package app.key;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

/**
 * A simple {@link Key} implementation that does nothing.
 * 空的签名，无实际意义
 *
 * @see app.key.ObjectKey
 */
public final class EmptySignature implements Key {

    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
        // Do nothing
    }

    /**
     * Returns a Singleton.
     */
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Writes nothing, so this signature adds no bytes to any digest.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
