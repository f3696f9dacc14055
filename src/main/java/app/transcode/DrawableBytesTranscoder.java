package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Converts {@link BitmapDrawable} to bytes with a {@link Transcoder} that handles
 * {@link Bitmap Bitmaps}, and {@link GifDrawable} with one that handles GifDrawables.
 */
public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final Transcoder<Bitmap, byte[]> bitmapBytesTranscoder;
    public final Transcoder<GifDrawable, byte[]> gifBytesTranscoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPool,
            Transcoder<Bitmap, byte[]> bitmapBytesTranscoder,
            Transcoder<GifDrawable, byte[]> gifBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifBytesTranscoder = gifBytesTranscoder;
    }

    @SuppressWarnings("unchecked")
    public static Resource<GifDrawable> castToGifResource(Resource<Drawable> toTranscode) {
        // Unchecked cast; only called once the drawable is known to be a GifDrawable.
        return (Resource<GifDrawable>) (Resource<?>) toTranscode;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        // The types are checked in this order. A drawable matching neither yields null, which the
        // Transcoder contract allows.
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped with bitmapPool. A transcoder such as BitmapBytesTranscoder
            // recycles this wrapper, not the drawable's own resource.
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapBytesTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            return gifBytesTranscoder.transcode(castToGifResource(toTranscode), options);
        } else {
            // We can only handle BitmapDrawables and GifDrawables.
            return null;
        }
    }
}
