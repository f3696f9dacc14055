package app.transcode;

import app.load.TranscodeOptions;

import app.resource.Resource;

/**
 * An interface for transcoding from one type of resource to another. See {@link
 * BitmapDrawableTranscoder} as an example.
 *
 * @param <Z> The type to transcode from.
 * @param <R> The type to transcoder to.
 */
public interface Transcoder<Z, R> {
    /**
     * Transcodes the given resource of type Z to a resource of type R, or returns null if the
     * resource type Z cannot be converted to resource type R.
     *
     */
    Resource<R> transcode(Resource<Z> toTranscode, TranscodeOptions options);
}
