package bm;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleMap;

/** Stand-in for RxJava 2's {@code SingleMap} under its renamed name; hands on to it. */
public final class e_2<T, R> extends sl.i_2<R> {
    private final Single<R> real;

    public e_2(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.real = new SingleMap<>(source, mapper);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        real.subscribe(observer);
    }
}
