package transport;

/** Stand-in for Google datatransport's LogEventDropped under the name the app uses. */
public final class DroppedEvent {
    private DroppedEvent() {
    }

    /** Why events were dropped. */
    public enum Cause {
        /**
         * Only two of LogEventDropped.Reason's values.
         */
        REASON_UNKNOWN, MESSAGE_TOO_OLD
    }
}
