package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

/**
 * Maps data classes to encoders. Lookup returns the first entry, in registration order, whose
 * class is the requested class or a supertype of it, so registering earlier wins ties.
 */
public class TypeRegistry {

    public final List<TypeEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> dataClass, Encoder<T> encoder) {
        entries.add(new TypeEntry<>(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Encoder<T> get(Class<T> dataClass) {
        for (TypeEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        // null when no registered class is assignable from the requested one.
        return null;
    }

    public static final class TypeEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public TypeEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> requestedClass) {
            return dataClass.isAssignableFrom(requestedClass);
        }
    }
}
