/*
 * Wraps the real operator as a Single of the collected list.
 */
package am;

import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

/** Stand-in for RxJava 2's {@code ObservableToListSingle} under its renamed name; hands on to it. */
public final class r_2<T> extends sl.i_2<List<T>> {
    private final Single<List<T>> real;

    public r_2(ObservableSource<T> source) {
        this.real = new ObservableToListSingle<T, List<T>>(source, 16);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super List<T>> observer) {
        real.subscribe(observer);
    }
}
