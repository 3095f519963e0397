package app.key;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Key} implementation that uses an arbitrary {@link Object} as the signature.
 * 根据 传入的参数 计算 字节数组
 * Note - The {@link Object#equals(Object)}, {@link Object#hashCode()},
 * and {@link Object#toString()} methods of the underlying {@link Object} will all be used by this key.
 */
public final class ObjectKey implements Key {

    private final Object object;
    //object参数 不能为空
    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    //Object.toString 获取 字节数组
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only toString feeds the digest, so unequal objects with the same toString give the same
        // digest bytes.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    /**
     * Equal exactly when the wrapped objects are equal; hashCode below follows the same object,
     * keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
