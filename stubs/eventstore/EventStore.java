package eventstore;

import transport.DroppedEvent;

/**
 * Stand-in for Google datatransport's SQLiteEventStore under the name the app uses, with only the
 * members the app names: its clock, dropped-event counting, and the database step (DbFunction)
 * it runs.
 */
public class EventStore {
    /** The encoding events are stored in (SQLiteEventStore's PROTOBUF_ENCODING). */
    public static final encoding.StoreEncoding ENCODING = encoding.StoreEncoding.of("proto");

    public final Clock clock;

    public EventStore(Clock clock) {
        this.clock = clock;
    }

    /** Counts count events from logSource as dropped for cause; this stand-in keeps no store. */
    public void recordDropped(int count, DroppedEvent.Cause cause, String logSource) {
    }

    public interface Clock {
        long getTime();
    }

    public interface DbFunction {
        Object apply(Object input);
    }
}
