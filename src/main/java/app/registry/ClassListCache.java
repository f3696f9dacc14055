/*
 * Caches, for each triple of data, resource and transcode classes, the list of classes registered
 * for it, and guards the ArrayMap by synchronizing on it. get reuses one pooled lookup key to
 * avoid allocating a key on every call. put always stores a fresh key, because get later mutates
 * the pooled key and would corrupt the map if that key were stored.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public class ClassListCache {

    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    public List<Class<?>> get(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Taking the key out of the pool stops two threads from mutating the same key. A thread
        // that finds the pool empty builds its own key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        reusableKey.set(key);
        return result;
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass), registeredResourceClasses);
        }
    }
}
