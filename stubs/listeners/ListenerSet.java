package listeners;

/**
 * Stand-in for ExoPlayer's ListenerSet under its renamed name, as the app's multi-purpose callbacks
 * implement its Event: invoke is told each listener an event goes to.
 */
public final class ListenerSet {
    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }
}
