/*
 * Hands subscriptions to the real zip, with delayError always false.
 */
package am;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableZip;

/** Stand-in for RxJava 2's {@code ObservableZip} under its renamed name; hands on to it. */
public final class s_2<T, R> extends sl.e_2<R> {
    private final Observable<R> real;

    public s_2(ObservableSource<? extends T>[] sources, Iterable<? extends ObservableSource<? extends T>> sourcesIterable,
               Function<? super Object[], ? extends R> zipper, int bufferSize) {
        this.real = new ObservableZip<>(sources, sourcesIterable, zipper, bufferSize, false);
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        real.subscribe(observer);
    }
}
