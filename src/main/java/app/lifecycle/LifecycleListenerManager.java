/*
 * Tracks a started or destroyed state and fans start, stop and destroy out to registered lifecycle
 * listeners. A listener added later is immediately told the current state, so it starts in step
 * with listeners that joined earlier.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import util.CollectionUtil;

public final class LifecycleListenerManager implements LifecycleRegistry {
    public boolean destroyed;
    public boolean started;
    /**
     * Backed by a WeakHashMap, so a listener with no other strong reference can drop out of the
     * set without removeListener.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap());

    public void destroy() {
        this.destroyed = true;
        // Callbacks run over the collection CollectionUtil.snapshot returns, not over the weak set
        // itself.
        Iterator it = CollectionUtil.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onDestroy();
        }
    }

    @Override // app.lifecycle.LifecycleRegistry
    public void addListener(LifecycleListener lifecycleListener) {
        this.listeners.add(lifecycleListener);
        // destroyed is checked first and is never reset, so after destroy every new listener gets
        // only onDestroy. Otherwise a new listener gets onStart or onStop, matching started.
        if (this.destroyed) {
            lifecycleListener.onDestroy();
        } else if (this.started) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    public void start() {
        this.started = true;
        Iterator it = CollectionUtil.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStart();
        }
    }

    public void stop() {
        this.started = false;
        Iterator it = CollectionUtil.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStop();
        }
    }

    @Override // app.lifecycle.LifecycleRegistry
    public void removeListener(LifecycleListener lifecycleListener) {
        this.listeners.remove(lifecycleListener);
    }
}
