package app.media.util;

/** Stand-in for ExoPlayer's ListenerSet under the name the app uses; Listener delivers one event. */
public final class MediaEvents {
    private MediaEvents() {
    }

    public interface Listener {
        void onEvent(Object listener);
    }
}
