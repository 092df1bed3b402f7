/*
 * Holds a timed event. Namespace, origin, time and cold-start details are fixed at construction,
 * and marked is the only mutable field, starting false.
 */
package app.analytics;

public final class TimedEvent {
    public final String namespace;
    public final String origin;
    public final long millis;
    public boolean marked;
    public final boolean isControlledColdStart;
    public final long timeApartFromColdStart;

    public TimedEvent(String namespace, String origin, long millis, boolean isControlledColdStart, long timeApartFromColdStart) {
        this.namespace = namespace;
        this.origin = origin;
        this.millis = millis;
        this.marked = false;
        this.isControlledColdStart = isControlledColdStart;
        this.timeApartFromColdStart = timeApartFromColdStart;
    }

    /**
     * The short constructor keeps origin and namespace in their own slots, with no cold start.
     */
    public TimedEvent(long activeTime, String origin, String namespace) {
        // The argument order differs from the full constructor: activeTime becomes millis, and
        // namespace comes last here but first there.
        this(namespace, origin, activeTime, false, 0L);
    }
}
