package events;

/** Stand-in for Google datatransport's LogEventDropped under this renamed name: only its reasons. */
public final class DroppedEvent {
    private DroppedEvent() {
    }

    /** Why events were dropped (the library's spelling kept). */
    public enum DropReason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
