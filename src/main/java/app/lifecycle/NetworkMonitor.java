/*
 * Keeps a single Connectivity watch for the process and passes its changes on to the registered
 * callbacks. System events arrive on other threads and are posted to the main looper. There they
 * are compared with the last known state, and only a real change is delivered, to a snapshot of
 * the callbacks. The listener set and the registered flag are guarded by this object's monitor.
 * The last known state is written when the watch is registered and after that only on the main
 * thread.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One connectivity watcher for the whole process, shared by every ConnectivityLifecycleListener.
 * The listeners add and remove their callbacks under this object's lock and register the
 * connectivity watch while at least one callback listens; each callback is told on the main
 * thread when the connection comes or goes.
 */
public final class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";

    /**
     * Volatile, so the double-checked creation in get hands a fully built monitor to other
     * threads.
     */
    private static volatile NetworkMonitor instance;

    /**
     * Guarded by this object's lock; because it is a HashSet, adding the same callback twice keeps
     * only one entry.
     */
    public final Set<NetworkStateListener.NetworkStateCallback> listeners = new HashSet<>();
    /** Whether the connectivity watch is registered; changed under this object's lock. */
    public boolean registered;
    public final Connectivity connectivity;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetworkMonitor(Context context) {
        // Keeps the application context, so the process-wide watch does not hold on to the
        // activity or service that first asked for it.
        this.connectivity = new Connectivity(context.getApplicationContext());
    }

    public static NetworkMonitor get(Context context) {
        // Only the first caller's context is used; once the instance exists, later contexts are
        // ignored.
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    /** Tells every callback listening now; called on the main thread. */
    private void notifyListeners(boolean connected) {
        List<NetworkStateListener.NetworkStateCallback> callbacks;
        synchronized (this) {
            // Copying under the lock lets a callback add or remove listeners while it is being
            // told, without a ConcurrentModificationException.
            callbacks = new ArrayList<>(listeners);
        }
        for (NetworkStateListener.NetworkStateCallback callback : callbacks) {
            callback.onNetworkChanged(connected);
        }
    }

    /** Posts a change to the main thread, only when the state really changed. */
    private void onConnectivityChanged(boolean connected) {
        mainHandler.post(() -> {
            // Runs on the main thread, so successive events compare against one value; two
            // onAvailable calls in a row while already connected notify only once.
            if (connectivity.connected != connected) {
                connectivity.connected = connected;
                notifyListeners(connected);
            }
        });
    }

    /**
     * The system watch: the default-network callback from API 24, the connectivity broadcast
     * before that.
     */
    public final class Connectivity {
        private final Context context;
        private final ConnectivityManager manager;
        boolean connected;

        private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                onConnectivityChanged(true);
            }

            @Override
            public void onLost(Network network) {
                onConnectivityChanged(false);
            }
        };

        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConnectivityChanged(isConnected());
            }
        };

        Connectivity(Context context) {
            this.context = context;
            this.manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        @SuppressWarnings("deprecation")
        private boolean isConnected() {
            if (manager == null) {
                // With no ConnectivityManager the state can't be read, so the device is taken as
                // connected.
                return true;
            }
            try {
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            } catch (RuntimeException e) {
                // Without the permission the state can't be read; assume connected.
                Log.w(TAG, "Failed to read connectivity", e);
                return true;
            }
        }

        /** Starts watching; false when the watch could not be registered (the next start retries). */
        @SuppressWarnings("deprecation")
        public boolean register() {
            if (manager == null) {
                return false;
            }
            // Records the current state at start, so the first event is compared against it rather
            // than against a stale value.
            connected = isConnected();
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    manager.registerDefaultNetworkCallback(networkCallback);
                } else {
                    context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                }
                return true;
            } catch (RuntimeException e) {
                Log.w(TAG, "Failed to register connectivity watch", e);
                return false;
            }
        }

        public void unregister() {
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    // Unregistering a callback or receiver that was never registered throws
                    // IllegalArgumentException; it is caught and logged here.
                    manager.unregisterNetworkCallback(networkCallback);
                } else {
                    context.unregisterReceiver(receiver);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Failed to unregister connectivity watch", e);
            }
        }
    }
}
