package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

/**
 * Maps data classes to decoders. Lookup returns the first entry, in registration order, whose
 * class is the requested class or a supertype of it, so registering earlier wins ties.
 */
public class TypeRegistry {

    public final List<TypeEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> dataClass, Encoder<T> decoder) {
        entries.add(new TypeEntry<>(dataClass, decoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Encoder<T> get(Class<T> dataClass) {
        for (TypeEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.decoder;
            }
        }
        // null when no registered class is assignable from the requested one.
        return null;
    }

    public static final class TypeEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> decoder;

        public TypeEntry(Class<T> dataClass, Encoder<T> decoder) {
            this.dataClass = dataClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> requestedClass) {
            return dataClass.isAssignableFrom(requestedClass);
        }
    }
}
