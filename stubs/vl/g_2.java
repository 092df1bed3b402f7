package vl;

/** RxJava 2's {@code Predicate} under its renamed name. */
public interface g_2<T> extends io.reactivex.functions.Predicate<T> {
}
