/*
 * Wraps RxJava's ConsumerSingleObserver and passes each observer and disposal call straight to the
 * one instance it creates.
 */
package yl;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/** Stand-in for RxJava 2's {@code ConsumerSingleObserver} under its renamed name; hands on to it. */
public final class e_2<T> implements SingleObserver<T>, Disposable {
    private final ConsumerSingleObserver<T> real;

    public e_2(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.real = new ConsumerSingleObserver<>(onSuccess, onError);
    }

    @Override
    public void onSubscribe(Disposable d) {
        real.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        real.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        real.onError(e);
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
