package inject;

/** Stand-in for Firebase's Deferred under the name the app uses: Handler is told once the value is available. */
public interface Deferred {
    interface Handler {
        void handle(Provider provider);
    }
}
