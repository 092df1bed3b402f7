package app.media.player;

/** Stand-in for ExoPlayer's player event listener holder under the name the app uses. */
public final class Events {
    private Events() {
    }

    /** Receives one player state value. */
    public interface Handler {
        void onEvent(Object value);
    }
}
