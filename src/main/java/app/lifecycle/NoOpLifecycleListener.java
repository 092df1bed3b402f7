/*
 * A network-state listener whose three lifecycle callbacks all do nothing, for places that need a
 * listener object without behavior.
 */
package app.lifecycle;

public final class NoOpLifecycleListener implements NetworkStateListener {
    @Override // app.lifecycle.LifecycleListener
    public void onDestroy() {
    }

    @Override // app.lifecycle.LifecycleListener
    public void onStart() {
    }

    @Override // app.lifecycle.LifecycleListener
    public void onStop() {
    }
}
