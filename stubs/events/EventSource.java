package events;

/**
 * Stand-in for a library event source under its renamed name, as the app's multi-purpose
 * callbacks implement its listener: a Listener is told onDone(result) when the source finishes.
 */
public interface EventSource {

    interface Listener {
        /** Told the finished source's result; listeners that do not use it keep this default. */
        default void onDone(Object result) {
        }
    }
}
