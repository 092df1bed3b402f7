package observers;

import io.reactivex.functions.Consumer;

/** The consumer observer {@link ConsumerObserver} under the name some callers use. */
public class CallbackObserver<T> extends ConsumerObserver<T> {
    public CallbackObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        super(onSuccess, onError);
    }
}
