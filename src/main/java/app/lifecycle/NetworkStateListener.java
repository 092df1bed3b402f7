/*
 * A lifecycle listener paired with a callback that receives a boolean network state.
 */
package app.lifecycle;

public interface NetworkStateListener extends LifecycleListener {

    interface NetworkStateCallback {
        void onNetworkChanged(boolean z);
    }
}
