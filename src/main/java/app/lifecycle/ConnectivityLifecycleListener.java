/*
 * Ties one network-state callback to a lifecycle. Starting adds the callback to a NetworkMonitor
 * and stopping removes it. The monitor's connectivity registration follows whether any callbacks
 * remain. Both steps hold the monitor's lock, so the listener set and the registered flag change
 * together.
 */
package app.lifecycle;

import android.content.Context;

public final class ConnectivityLifecycleListener implements NetworkStateListener {
    public final Context context;
    public final NetworkStateListener.NetworkStateCallback callback;

    public ConnectivityLifecycleListener(Context context, NetworkStateListener.NetworkStateCallback b_2) {
        // Only the application context is kept, and every NetworkMonitor.get call here receives it
        // instead of the caller's context.
        this.context = context.getApplicationContext();
        this.callback = b_2;
    }

    @Override // app.lifecycle.LifecycleListener
    public void onStart() {
        NetworkMonitor monitor = NetworkMonitor.get(this.context);
        NetworkStateListener.NetworkStateCallback networkStateCallback = this.callback;
        synchronized (monitor) {
            monitor.listeners.add(networkStateCallback);
            // registers only when the first callback arrives
            if (!monitor.registered && !monitor.listeners.isEmpty()) {
                // registered takes register()'s result, so a false result lets a later onStart try
                // again.
                monitor.registered = monitor.connectivity.register();
            }
        }
    }

    @Override // app.lifecycle.LifecycleListener
    public void onStop() {
        NetworkMonitor monitor = NetworkMonitor.get(this.context);
        NetworkStateListener.NetworkStateCallback networkStateCallback = this.callback;
        synchronized (monitor) {
            monitor.listeners.remove(networkStateCallback);
            // unregisters once the last callback is gone
            if (monitor.registered && monitor.listeners.isEmpty()) {
                monitor.connectivity.unregister();
                monitor.registered = false;
            }
        }
    }

    @Override // app.lifecycle.LifecycleListener
    public void onDestroy() {
    }
}
