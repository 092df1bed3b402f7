package registry;

/** Stand-in for a media library's listener-set callbacks under the name the app uses. */
public final class Watcher {
    private Watcher() {
    }

    /** Called for each listener once an iteration of events ends, with the events it had. */
    public interface Callback {
        void invoke(Object listener, Store.Value value);
    }
}
