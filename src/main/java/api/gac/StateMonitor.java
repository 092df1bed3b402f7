/*
 * Holds only the observer interface; observers get the new state as a boolean.
 */
package api.gac;

/**
 * Watches a connection state and tells its observers when it changes.
 */
public final class StateMonitor {
    private StateMonitor() {
    }

    public interface ConnectionStateObserver {
        void onStateChanged(boolean state);
    }
}
