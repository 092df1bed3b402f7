package util;

/**
 * Stand-in for a media library's listener set (ExoPlayer's ListenerSet) under its renamed name:
 * ResultListener is one event, invoked once for each registered listener.
 */
public final class Listeners {
    private Listeners() {
    }

    public interface ResultListener {
        void invoke(Object listener);
    }
}
