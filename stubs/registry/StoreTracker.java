package registry;

/** Stand-in for a media library's event tracker under the name the app uses: shared remembers the last store tracked. */
public final class StoreTracker {
    public static final StoreTracker shared = new StoreTracker();

    public volatile Store last;

    public void track(Store store) {
        last = store;
    }
}
