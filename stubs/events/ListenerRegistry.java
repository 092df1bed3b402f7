package events;

/**
 * Stand-in for ExoPlayer's ListenerSet under the renamed name some callbacks implement: an Event
 * delivers one event to one listener (invoke), an IterationFinishedEvent (FinishedEvent) is told
 * each listener with the flags of the events sent in one iteration.
 */
public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    public interface Event {
        void invoke(Object listener);
    }

    public interface FinishedEvent {
        void invoke(Object listener, Flags flags);
    }
}
