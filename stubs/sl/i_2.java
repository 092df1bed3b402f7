package sl;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * Stand-in for RxJava 2's {@code Single} under its renamed name: a real {@link Single} with the
 * renamed operators the code calls ({@code a} = subscribe, {@code c} = subscribeOn).
 */
public abstract class i_2<T> extends Single<T> {

    /** A real single seen as an i_2. */
    public static <T> i_2<T> wrap(SingleSource<T> source) {
        if (source instanceof i_2) {
            return (i_2<T>) source;
        }
        return new i_2<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    public final void a(SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    public final bm.f_2<T> c(Scheduler scheduler) {
        return new bm.f_2<>(this, scheduler);
    }
}
