package dispatch;

/**
 * Stand-in for a library's event channel under its renamed name; only its Sink (where a receiver
 * delivers events) is used.
 */
public final class Channel {
    private Channel() {
    }

    public interface Sink {
    }
}
