/*
 * Stores decoders in lists keyed by a bucket name and answers which decoders, or which distinct
 * resource classes, can turn a given data class into a given resource class. A bucket is created
 * on first registration through getOrCreateBucket, which also appends the new name to keys. Every
 * method of the registry itself is synchronized on the instance, so registration, lookup and
 * reordering never interleave.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Groups decoders into named buckets. Lookups walk buckets in keys order and entries in registration
 * order, so setKeyOrder decides which decoders come first.
 */
public class CodecRegistry {

    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<CodecEntry<?, ?>>> buckets = new HashMap<>();

    /**
     * A name not seen before goes to the end of keys, so its bucket is searched after all existing
     * ones unless setKeyOrder moves it.
     */
    public synchronized <T, R> void register(
            String key, ResourceDecoder<T, R> decoder, Class<T> dataClass, Class<R> resourceClass) {
        getOrCreateBucket(key).add(new CodecEntry<>(dataClass, resourceClass, decoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<ResourceDecoder<T, R>> get(
            Class<T> dataClass, Class<R> resourceClass) {
        // Returns an empty list, never null, when nothing matches.
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : keys) {
            List<CodecEntry<?, ?>> bucket = buckets.get(key);
            // keys can hold a name with no bucket, because setKeyOrder accepts names that were
            // never registered. Lookups skip such names.
            if (bucket == null) {
                continue;
            }
            for (CodecEntry<?, ?> entry : bucket) {
                // An entry for data InputStream and resource String matches a request for
                // FileInputStream and CharSequence. The entry's data class must be the requested
                // data class or a supertype of it, and its resource class must be the requested
                // resource class or a subtype of it. A request with data class Object fails.
                if (entry.handles(dataClass, resourceClass)) {
                    result.add((ResourceDecoder<T, R>) entry.decoder);
                }
            }
        }
        return result;
    }

    public final synchronized List<CodecEntry<?, ?>> getOrCreateBucket(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<CodecEntry<?, ?>> bucket = buckets.get(key);
        if (bucket == null) {
            bucket = new ArrayList<>();
            buckets.put(key, bucket);
        }
        return bucket;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getResourceClasses(
            Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<CodecEntry<?, ?>> bucket = buckets.get(key);
            if (bucket == null) {
                continue;
            }
            for (CodecEntry<?, ?> entry : bucket) {
                if (entry.handles(dataClass, resourceClass)
                        && !result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    // Puts the given keys first, keeping any other known keys after them.
    public synchronized void setKeyOrder(List<String> keyOrder) {
        // The copy is taken before clearing so that names missing from keyOrder survive. For keys
        // a, b, c and keyOrder c, x, the result is c, x, a, b.
        List<String> previous = new ArrayList<>(keys);
        keys.clear();
        for (String key : keyOrder) {
            keys.add(key);
        }
        for (String key : previous) {
            if (!keyOrder.contains(key)) {
                keys.add(key);
            }
        }
    }

    public static class CodecEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public CodecEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
