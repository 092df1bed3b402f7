/*
 * Each subscription goes to one wrapped real operator.
 */
package am;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;

/** Stand-in for RxJava 2's {@code ObservableFromCallable} under its renamed name; hands on to it. */
public final class h_2<T> extends sl.e_2<T> {
    private final Observable<T> real;

    public h_2(Callable<? extends T> callable) {
        this.real = new ObservableFromCallable<>(callable);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        real.subscribe(observer);
    }
}
