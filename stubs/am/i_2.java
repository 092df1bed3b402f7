/*
 * Subscriptions go to the wrapped real operator.
 */
package am;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

/** Stand-in for RxJava 2's {@code ObservableFromIterable} under its renamed name; hands on to it. */
public final class i_2<T> extends sl.e_2<T> {
    private final Observable<T> real;

    public i_2(Iterable<? extends T> source) {
        this.real = new ObservableFromIterable<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        real.subscribe(observer);
    }
}
