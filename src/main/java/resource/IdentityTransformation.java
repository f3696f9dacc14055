package resource;

import android.content.Context;

import java.security.MessageDigest;

import l1.m_2;

import n1.v_2;

public final class IdentityTransformation<T> implements m_2<T> {
    public static final m_2<?> INSTANCE = new IdentityTransformation();

    /**
     * Adds nothing to the digest, so every instance hashes the same.
     */
    @Override
    public void a(MessageDigest messageDigest) {
    }

    // Returns the given resource unchanged.
    @Override
    public v_2<T> b(Context context, v_2<T> resource, int i8, int i10) {
        return resource;
    }

    public static <T> IdentityTransformation<T> getInstance() {
        // One stateless instance serves every T.
        return (IdentityTransformation) INSTANCE;
    }
}
