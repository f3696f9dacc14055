package app.callback;

import com.bumptech.glide.request.Request;

/**
 * A callback that receives an {@link Request}.
 */
public abstract class ResourceCallback {
    /**
     * Implementations receive the originating request, not a loaded resource.
     */
    public abstract void onResult(Request request);
}
