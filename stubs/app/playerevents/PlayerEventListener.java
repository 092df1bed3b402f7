package app.playerevents;

/** Stand-in for ExoPlayer's player/analytics listener under the name the app uses: one event callback. */
public interface PlayerEventListener {
    void notifyEvent();

    /** Stand-in for the event time (EventTime) handed with each event; the app reads none of its fields. */
    final class EventContext {
        public EventContext() {
        }
    }
}
