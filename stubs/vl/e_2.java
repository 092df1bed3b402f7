package vl;

/** RxJava 2's {@code Consumer} under its renamed name. */
public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
}
