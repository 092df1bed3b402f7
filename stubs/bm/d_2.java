package bm;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleObserveOn;

/** Stand-in for RxJava 2's {@code SingleObserveOn} under its renamed name; hands on to it. */
public final class d_2<T> extends sl.i_2<T> {
    private final Single<T> real;

    public d_2(SingleSource<T> source, Scheduler scheduler) {
        this.real = new SingleObserveOn<>(source, scheduler);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        real.subscribe(observer);
    }
}
