package app.transcode;

import java.nio.ByteBuffer;

import app.util.ByteBufferUtil;

import app.load.TranscodeOptions;

import app.resource.Resource;

import app.bytes.BytesResource;

import app.gif.GifDrawable;

/**
 * A transcoder that converts {@link GifDrawable}s into byte arrays.
 */
public class GifBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, TranscodeOptions options) {
        GifDrawable gifData = toTranscode.get();
        // Bytes come from the GIF's stored buffer rather than from re-encoding frames. The input
        // resource is not recycled.
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
