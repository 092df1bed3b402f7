package rx;

/** RxJava 2's {@code Consumer} under the name some callbacks implement. */
public interface ValueConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
