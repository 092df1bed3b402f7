package emitters;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxJava 2's {@code SingleCreate} under its renamed name. The code names only its
 * emitter: the downstream observer plus the reference that holds the emitter's disposable.
 */
public final class CreateSingle {
    private CreateSingle() {
    }

    public static final class Emitter<T> extends AtomicReference<Disposable> {
        public final SingleObserver<? super T> downstream;

        public Emitter(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }
    }
}
