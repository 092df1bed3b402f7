package fm;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for an RxJava 2 disposable container under its renamed name. The code makes a new one
 * right after subscribing, adds the observer to it ({@code a}) and drops it, so it neither keeps
 * nor disposes anything.
 */
public final class f_2<T> {
    private final CompositeDisposable real = new CompositeDisposable();

    public void a(Disposable disposable) {
        real.add(disposable);
    }
}
