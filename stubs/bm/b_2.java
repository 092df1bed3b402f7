package bm;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;

/** Stand-in for RxJava 2's {@code SingleFromCallable} under its renamed name; hands on to it. */
public final class b_2<T> extends sl.i_2<T> {
    private final Single<T> real;

    public b_2(Callable<? extends T> callable) {
        this.real = new SingleFromCallable<>(callable);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        real.subscribe(observer);
    }
}
