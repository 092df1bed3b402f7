package app.media.player;

/** Stand-in for an ExoPlayer event-type constant holder under the name the app uses. */
public final class EventType {
    /** The event code read before a state event is delivered. */
    public static int EVENT_CODE;

    private EventType() {
    }
}
