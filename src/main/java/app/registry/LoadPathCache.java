package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import app.transcode.IdentityTranscoder;

/**
 * Caches one LoadPath per (data, resource, transcode) class triple. A null from get means the
 * triple was never put. The shared NO_PATHS_SIGNAL sentinel means the triple was put with no path.
 */
public class LoadPathCache {
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache =
            new ArrayMap<>();
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        LoadPath<?, ?, ?> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key goes back to the pool only after the synchronized lookup, so the next getKey may
        // mutate it. Callers must not keep keys from getKey.
        reusableKey.set(key);
        return (LoadPath<Data, TResource, Transcode>) result;
    }

    // Takes the pooled key if one is free, otherwise creates a new one.
    public final MultiClassKey getKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the pooled key to at most one thread. A concurrent caller sees
        // null and allocates its own key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    // Sentinel object saved when DecodePaths doesn't exist for the given set of classes. We store a
    // sentinel in these cases to indicate that it doesn't need to load the paths.
    @SuppressWarnings("rawtypes")
    public static final LoadPath<?, ?, ?> NO_PATHS_SIGNAL =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new IdentityTranscoder<>(),
                                    null)),
                    null);

    @SuppressWarnings("unchecked")
    public boolean isNoPathsSignal(LoadPath<?, ?, ?> loadPath) {
        return NO_PATHS_SIGNAL.equals(loadPath);
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> loadPath) {
        synchronized (cache) {
            // The key is fresh because a pooled key stored here would be mutated by a later get. A
            // null path is stored as the sentinel.
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    loadPath == null ? NO_PATHS_SIGNAL : loadPath);
        }
    }
}
