package wrappers;

/** Stand-in for Play services' ObjectWrapper under its renamed name: holds one object for a remote call. */
public final class ObjectHolder<T> {
    public final T value;

    public ObjectHolder(T value) {
        this.value = value;
    }
}
