package deferred;

/** Stand-in for Firebase components' Deferred: whenAvailable hands the value to a handler. */
public interface Deferred {
    void whenAvailable(DeferredHandler handler);
}
