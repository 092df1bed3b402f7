/*
 * Wraps one real operator; each subscription goes to it.
 */
package am;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;

/** Stand-in for RxJava 2's {@code ObservableFilter} under its renamed name; hands on to it. */
public final class e_2<T> extends sl.e_2<T> {
    private final Observable<T> real;

    public e_2(ObservableSource<T> source, Predicate<? super T> predicate) {
        this.real = new ObservableFilter<>(source, predicate);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        real.subscribe(observer);
    }
}
