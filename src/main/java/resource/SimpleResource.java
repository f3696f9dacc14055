package resource;

import g2.k_2;

import n1.v_2;

public class SimpleResource<T> implements v_2<T> {
    public final T data;

    public SimpleResource(T t) {
        // Field is final; get returns this same reference on every call.
        this.data = k_2.d(t);
    }

    @Override
    public final T get() {
        return this.data;
    }

    // Always reports a size of 1.
    @Override
    public final int b() {
        return 1;
    }

    // Class of the wrapped object.
    @Override
    public Class<T> c() {
        // Runtime class, possibly a subclass of T.
        return (Class<T>) this.data.getClass();
    }

    // Nothing to release.
    @Override
    public void e() {
    }
}
