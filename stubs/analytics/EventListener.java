/*
 * Both hooks default empty.
 */
package analytics;

/** Stand-in for an ExoPlayer analytics listener under its renamed name: told an event starts and ends. */
public interface EventListener {
    default void onEventStart() {
    }

    default void onEventEnd() {
    }
}
