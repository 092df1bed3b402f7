package bm;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

/** Stand-in for RxJava 2's {@code SingleSubscribeOn} under its renamed name; hands on to it. */
public final class f_2<T> extends sl.i_2<T> {
    private final Single<T> real;

    public f_2(SingleSource<? extends T> source, Scheduler scheduler) {
        this.real = new SingleSubscribeOn<>(source, scheduler);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        real.subscribe(observer);
    }
}
