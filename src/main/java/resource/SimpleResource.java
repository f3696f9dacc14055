package resource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class SimpleResource<T> implements Resource<T> {
    public final T data;

    public SimpleResource(T t) {
        // Field is final; get returns this same reference on every call.
        this.data = Preconditions.checkNotNull(t);
    }

    @Override
    public final T get() {
        return this.data;
    }

    // Always reports a size of 1.
    @Override
    public final int getSize() {
        return 1;
    }

    // Class of the wrapped object.
    @Override
    public Class<T> getResourceClass() {
        // Runtime class, possibly a subclass of T.
        return (Class<T>) this.data.getClass();
    }

    // Nothing to release.
    @Override
    public void recycle() {
    }
}
