package vl;

/** RxJava 2's {@code BiFunction} under its renamed name. */
public interface c_2<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
