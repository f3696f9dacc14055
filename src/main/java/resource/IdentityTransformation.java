/*
 * A Glide transformation that hands back the resource it is given, with no change to size or
 * content, shared through one static instance.
 */
package resource;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final Transformation<?> INSTANCE = new IdentityTransformation();

    /**
     * Writes nothing to the digest, so applying this transformation leaves the disk cache key
     * unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    // Returns the given resource unchanged.
    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation) INSTANCE;
    }
}
