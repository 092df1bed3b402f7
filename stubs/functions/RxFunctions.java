package functions;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/** Stand-in for RxJava 2's internal {@code Functions} under the name some callers use. */
public final class RxFunctions {
    /** Functions.ERROR_CONSUMER. */
    public static final ErrorConsumer ERROR_CONSUMER = new ErrorConsumer();

    private RxFunctions() {
    }

    /** Functions.ErrorConsumer: hands the error on to Functions.ERROR_CONSUMER. */
    public static final class ErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable error) throws Exception {
            Functions.ERROR_CONSUMER.accept(error);
        }
    }
}
