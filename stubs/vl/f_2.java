package vl;

/** RxJava 2's {@code Function} under its renamed name. */
public interface f_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
