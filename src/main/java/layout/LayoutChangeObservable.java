/*
 * Turns a View's layout changes into an RxJava stream. Each subscription creates its own Listener,
 * which is both the disposable handed to the observer and the registered OnLayoutChangeListener.
 * The stream never completes or errors on its own.
 */
package layout;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;

import listeners.MainThreadDisposable;

/**
 * Emits the view each time it is laid out again, until the subscriber disposes; disposing removes
 * the layout-change listener (see {@link MainThreadDisposable}).
 */
public final class LayoutChangeObservable extends Observable<Object> {
    public final View view;

    public LayoutChangeObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Listener listener = new Listener(view, observer);
        // onSubscribe comes before registration, so the observer holds the disposable before any
        // event can arrive.
        observer.onSubscribe(listener);
        view.addOnLayoutChangeListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements View.OnLayoutChangeListener {
        public final View view;
        public final Observer<? super Object> observer;

        public Listener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                int oldRight, int oldBottom) {
            // Layout callbacks that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(v);
            }
        }
    }
}
