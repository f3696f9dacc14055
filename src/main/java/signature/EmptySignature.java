package signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A {@link Key} that adds nothing to the digest.
 */
public final class EmptySignature implements Key {

    /**
     * Single shared instance. Because nothing is written to the digest, mixing it into a key
     * leaves the digest unchanged.
     */
    public static final EmptySignature instance = new EmptySignature();

    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // 这是一个空的签名键，不需要更新 digest
    }

    @Override
    public String toString() {
        // 返回对象的字符串表示
        return "EmptySignature";
    }

}
