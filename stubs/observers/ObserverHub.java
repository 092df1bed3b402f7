package observers;

/** Stand-in for a library observer registry under its renamed name; its Listener marks observers. */
public final class ObserverHub {
    private ObserverHub() {
    }

    public interface Listener {
    }
}
