/*
 * Wraps one non-null object as a Glide key whose identity comes from the object's own equals and
 * hashCode, and whose disk-cache digest is the object's string form.
 */
package signature;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    /**
     * ObjectKey constructor.
     *
     * @param object object的签名
     */
    public ObjectKey(Object object) {
        // Null is rejected here, which lets the other methods dereference object without checks.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // 使用对象的字符串表示形式更新 digest
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;

            // 使用原始对象的 equals 进行比较
            return object.equals(other.object);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by delegating to the wrapped object, so keys holding equal objects hash
        // alike.
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
