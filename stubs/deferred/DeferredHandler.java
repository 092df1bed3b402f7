package deferred;

/** Stand-in for Firebase components' Deferred.DeferredHandler: told the value once available. */
public interface DeferredHandler {
    void handle(Object provider);
}
