/*
 * A disposable that removes its layout-change listener on the main thread no more than once.
 * Subclasses must be LayoutChangeObservable.Listener instances, because dispose casts this to that
 * type.
 */
package listeners;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import layout.LayoutChangeObservable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class MainThreadDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of several concurrent dispose calls go on to remove
        // the listener.
        if(disposed.compareAndSet(false, true)) {
            if(Looper.myLooper() == Looper.getMainLooper()) {
                LayoutChangeObservable.Listener listener = (LayoutChangeObservable.Listener) this;
                listener.view.removeOnLayoutChangeListener(listener);
            } else {
                // When called off the main thread, the removal is posted to the main thread
                // instead of touching the view directly.
                AndroidSchedulers.mainThread().scheduleDirect(new LayoutChangeRemover(this));
            }
        }
    }
}
