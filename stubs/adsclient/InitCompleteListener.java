/*
 * Only sets the manager's flags under its lock.
 */
package adsclient;

/** Stand-in for the mobile-ads SDK's initialisation listener: marks the manager initialised. */
public final class InitCompleteListener {
    private final AdsSetupManager manager;

    public InitCompleteListener(AdsSetupManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        synchronized (manager.lock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
        }
    }
}
