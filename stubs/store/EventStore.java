package store;

/** Stand-in for the transport runtime's SQLiteEventStore under the name the app uses; Function maps one value. */
public class EventStore {
    /** Counts dropped events (SQLiteEventStore's recordLogEventDropped); this stand-in keeps none. */
    public final DropCounter dropCounter = (count, reason, logSource) -> {
    };

    public interface DropCounter {
        void record(long count, events.DroppedEvent.DropReason reason, String logSource);
    }

    public interface Function {
        Object apply(Object data);
    }
}
