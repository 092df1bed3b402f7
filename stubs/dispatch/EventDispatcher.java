package dispatch;

/**
 * Stand-in for ExoPlayer's ListenerSet under its renamed name: only its Event (Handler), the
 * action run on each registered listener.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public interface Handler {
        void onResult(Object listener);
    }
}
