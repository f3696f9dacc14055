package app.callback;

import app.request.ImageRequest;

/**
 * A callback that receives an {@link ImageRequest}.
 */
public abstract class ResourceCallback {
    /**
     * Implementations receive the originating request, not a loaded resource.
     */
    public abstract void onResult(ImageRequest request);
}
