/*
 * Runs on the main thread to remove a layout-change listener from its view. The wrapped disposable
 * must be a LayoutChangeObservable.Listener, or the cast throws.
 */
package listeners;

import layout.LayoutChangeObservable;

public final class LayoutChangeRemover implements Runnable {
    public final MainThreadDisposable target;

    @Override
    public final void run() {
        // Detaches the layout-change listener from its view.
        LayoutChangeObservable.Listener listener = (LayoutChangeObservable.Listener) target;
        listener.view.removeOnLayoutChangeListener(listener);
    }

    public LayoutChangeRemover(MainThreadDisposable mainthreaddisposable) {
        target = mainthreaddisposable;
    }
}
