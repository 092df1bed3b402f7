package tl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxJava 2's {@code CompositeDisposable} under its renamed name ({@code d} = add,
 * {@code c} = clear); hands on to it.
 */
public final class a_2 implements Disposable {
    private final CompositeDisposable real = new CompositeDisposable();

    public boolean d(Disposable disposable) {
        return real.add(disposable);
    }

    public void c() {
        real.clear();
    }

    public void clear() {
        real.clear();
    }

    @Override
    public void dispose() {
        real.dispose();
    }

    @Override
    public boolean isDisposed() {
        return real.isDisposed();
    }
}
