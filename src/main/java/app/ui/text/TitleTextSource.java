/*
 * Bridges one global layout callback to Rx. subscribe registers a listener on the view's tree
 * observer. The first layout pass removes that listener and emits one Unit followed by completion.
 * Disposing earlier removes the listener through setCancellable. Either way the view holds no
 * listener once the stream ends.
 */
package app.ui.text;

import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Unit;

/**
 * Source of a view's next layout pass: emits once, when the view has been laid out and its size
 * is known, then completes. Screens use it to size grids after the first layout (for example the
 * member avatars under a title, or the staff grid of a diary entry).
 */
public final class TitleTextSource implements ObservableOnSubscribe<Unit> {
    public final View view;

    public TitleTextSource(View view) {
        this.view = view;
    }

    @Override
    public final void subscribe(ObservableEmitter<Unit> emitter) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before emitting, so a layout caused by the subscriber's own changes does
                // not fire it a second time.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Once disposed, nothing more is emitted.
                if (!emitter.isDisposed()) {
                    emitter.onNext(Unit.INSTANCE);
                    emitter.onComplete();
                }
            }
        };
        observer.addOnGlobalLayoutListener(listener);
        // The observer is fetched afresh here because the one taken at subscribe time may no
        // longer be alive by then.
        emitter.setCancellable(() -> view.getViewTreeObserver().removeOnGlobalLayoutListener(listener));
    }
}
