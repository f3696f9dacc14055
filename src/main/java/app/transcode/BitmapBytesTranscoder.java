/*
 * Encodes a bitmap resource into a byte-array resource with Bitmap.compress, using JPEG at quality
 * 100 unless the constructor is given another format and quality.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * An {@link Transcoder} that converts Bitmaps into byte arrays using
 * Bitmap.compress.
 */
public class BitmapBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(compressFormat, quality, os);
        // The source resource is recycled right after compressing, so the caller must not use it
        // again; its pixels are already written out to os.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
