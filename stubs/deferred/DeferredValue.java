package deferred;

/**
 * Stand-in for Firebase components' Deferred under the name QIP's runnable uses; its Handler is
 * told the provider once the value is available.
 */
public interface DeferredValue {
    void whenAvailable(Handler handler);

    interface Handler {
        void onAvailable(ValueProvider provider);
    }
}
