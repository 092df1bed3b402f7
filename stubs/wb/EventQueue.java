package wb;

/** Stand-in for ExoPlayer's queued event holder under the name the app uses: an event is run once. */
public final class EventQueue {
    private EventQueue() {
    }

    /** One queued event. */
    public interface Event {
        void run();
    }
}
