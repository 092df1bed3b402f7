/*
 * Wraps RxJava's BiConsumerSingleObserver and passes each observer and disposal call straight to
 * the one instance it creates.
 */
package yl;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

/** Stand-in for RxJava 2's {@code BiConsumerSingleObserver} under its renamed name; hands on to it. */
public final class d_2<T> implements SingleObserver<T>, Disposable {
    private final BiConsumerSingleObserver<T> real;

    public d_2(BiConsumer<? super T, ? super Throwable> onCallback) {
        this.real = new BiConsumerSingleObserver<>(onCallback);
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
