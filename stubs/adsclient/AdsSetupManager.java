/*
 * connect makes the manager only once. initializeNow sets the flags under the lock and then calls
 * the manager's listener, if one was set.
 */
package adsclient;

import android.content.Context;

/**
 * Stand-in for the mobile-ads SDK's initialisation manager. It keeps the flags and locks the app's
 * start-up code drives, and records that initialisation ran; no ad network is contacted.
 */
public final class AdsSetupManager {
    private static final AdsSetupManager INSTANCE = new AdsSetupManager();

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public Manager manager;

    public static AdsSetupManager getInstance() {
        return INSTANCE;
    }

    /** Connects to the (stand-in) ads service. */
    public void connect(Context context) {
        if (manager == null) {
            manager = new Manager();
        }
    }

    /** Finishes initialisation and tells the listener that it is complete. */
    public void initializeNow(Context context) {
        connect(context);
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
        }
        if (manager.initListener != null) {
            manager.initListener.onInitializationComplete();
        }
    }

    /** The connected ads service. */
    public static final class Manager {
        InitCompleteListener initListener;
        Object adapterCreator;

        public void setInitListener(InitCompleteListener listener) {
            this.initListener = listener;
        }

        public void setAdapterCreator(Object creator) {
            this.adapterCreator = creator;
        }
    }
}
