package emitters;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for RxJava 2's {@code SingleCreate} under its renamed name. The code names only its
 * emitter: the downstream observer plus the reference that holds the emitter's disposable, and
 * how it signals an error.
 */
public final class CreateSingle {
    private CreateSingle() {
    }

    public static final class Emitter<T> extends AtomicReference<Disposable> {
        public final SingleObserver<? super T> downstream;

        public Emitter(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        /**
         * Hands the error to the downstream observer unless the emitter was already disposed, in
         * which case it goes to RxJavaPlugins; the emitter is disposed afterwards.
         */
        public void signalError(Throwable error) {
            // A null error reaches the observer as null here; the library's emitter puts a
            // NullPointerException in its place first.
            if (get() != DisposableHelper.DISPOSED) {
                Disposable previous = getAndSet(DisposableHelper.DISPOSED);
                if (previous != DisposableHelper.DISPOSED) {
                    try {
                        downstream.onError(error);
                    } finally {
                        if (previous != null) {
                            previous.dispose();
                        }
                    }
                    return;
                }
            }
            RxJavaPlugins.onError(error);
        }
    }
}
