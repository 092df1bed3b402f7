package store;

/** Stand-in for the transport runtime's SQLiteEventStore under the name the app uses; Function maps one value. */
public class EventStore {
    public interface Function {
        Object apply(Object data);
    }
}
