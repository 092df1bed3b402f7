package sync;

/** Stand-in for Google datatransport's SynchronizationException under the name the app uses. */
public class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
