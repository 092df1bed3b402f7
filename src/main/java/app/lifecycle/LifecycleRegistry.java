/*
 * Lets components attach and detach LifecycleListener instances.
 */
package app.lifecycle;

public interface LifecycleRegistry {
    void addListener(LifecycleListener lifecycleListener);

    void removeListener(LifecycleListener lifecycleListener);
}
