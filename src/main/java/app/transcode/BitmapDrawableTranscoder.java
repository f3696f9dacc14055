/*
 * Wraps a bitmap resource as a BitmapDrawable resource bound to the given Resources, using Glide's
 * LazyBitmapDrawableResource.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * An {@link Transcoder} that converts {@link Bitmap Bitmaps} into
 * {@link BitmapDrawable BitmapDrawables}.
 */
public class BitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources fails here at construction through checkNotNull rather than later in
        // transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The drawable is built lazily by Glide from the source resource, which is not recycled
        // here.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
