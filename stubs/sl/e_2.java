package sl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;

/**
 * Stand-in for RxJava 2's {@code Observable} under its renamed name: a real {@link Observable}
 * with the renamed operators the code calls ({@code a} = subscribe, {@code f} = fromIterable,
 * {@code h} = observeOn, {@code j} = subscribeOn, {@code l} = toList, {@code m} = zip).
 */
public abstract class e_2<T> extends Observable<T> {

    /** A real observable seen as an e_2. */
    public static <T> e_2<T> wrap(ObservableSource<T> source) {
        if (source instanceof e_2) {
            return (e_2<T>) source;
        }
        return new e_2<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    public static <T> am.i_2<T> f(Iterable<? extends T> source) {
        return new am.i_2<>(source);
    }

    public static <T1, T2, R> e_2<R> m(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
                                      BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(Observable.zip(source1, source2, zipper));
    }

    public final void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    public final e_2<T> h(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final am.p_2<T> j(Scheduler scheduler) {
        return new am.p_2<>(this, scheduler);
    }

    public final am.r_2<T> l() {
        return new am.r_2<>(this);
    }
}
