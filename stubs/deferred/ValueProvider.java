package deferred;

/** Stand-in for Firebase components' Provider under its renamed name: gives the value. */
public interface ValueProvider {
    Object get();
}
