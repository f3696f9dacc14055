package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transcoding from one type of resource to another. See {@link
 * BitmapDrawableTranscoder} as an example.
 *
 * @param <Z> The type to transcode from.
 * @param <R> The type to transcoder to.
 */
public interface Transcoder<Z, R> extends ResourceTranscoder<Z, R> {
    /**
     * Transcodes the given resource of type Z to a resource of type R, or returns null if the
     * resource type Z cannot be converted to resource type R.
     *
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
