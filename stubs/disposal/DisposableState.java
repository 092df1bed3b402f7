package disposal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/** Stand-in for RxJava 2's {@code DisposableHelper} under its renamed name: its DISPOSED marker. */
public final class DisposableState {
    /** DisposableHelper.DISPOSED. */
    public static final Disposable DISPOSED = DisposableHelper.DISPOSED;

    private DisposableState() {
    }
}
