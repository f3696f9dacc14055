/*
 * Turns a GIF drawable resource into a byte-array resource holding the bytes from the drawable's
 * getBuffer.
 */
package app.transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A transcoder that converts {@link GifDrawable}s into byte arrays.
 */
public class GifBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // ByteBufferUtil copies the buffer into a new array; unlike the bitmap transcoder, this
        // one does not recycle the source resource.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
