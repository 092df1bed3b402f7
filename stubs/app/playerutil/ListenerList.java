package app.playerutil;

/** Stand-in for ExoPlayer's ListenerSet under the name the app uses; only its Event, which delivers one event to one listener. */
public final class ListenerList {
    private ListenerList() {
    }

    public interface Event {
        void invoke(Object listener);
    }
}
