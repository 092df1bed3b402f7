/*
 * Subscriptions pass to the wrapped operator, which subscribes upstream on scheduler.
 */
package am;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

/** Stand-in for RxJava 2's {@code ObservableSubscribeOn} under its renamed name; hands on to it. */
public final class p_2<T> extends sl.e_2<T> {
    private final Observable<T> real;

    public p_2(ObservableSource<T> source, Scheduler scheduler) {
        this.real = new ObservableSubscribeOn<>(source, scheduler);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        real.subscribe(observer);
    }
}
