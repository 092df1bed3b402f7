package bm;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleZipIterable;

/** Stand-in for RxJava 2's {@code SingleZipIterable} under its renamed name; hands on to it. */
public final class h_2<T, R> extends sl.i_2<R> {
    private final Single<R> real;

    public h_2(Iterable<? extends SingleSource<? extends T>> sources, Function<? super Object[], ? extends R> zipper) {
        this.real = new SingleZipIterable<>(sources, zipper);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        real.subscribe(observer);
    }
}
