package xl;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/** Stand-in for RxJava 2's internal {@code Functions} under its renamed name. */
public final class a_2 {
    /** Functions.emptyConsumer(). */
    public static final Consumer<Object> d = Functions.emptyConsumer();
    /** Functions.ON_ERROR_MISSING. */
    public static final g_2 e = new g_2();

    private a_2() {
    }

    /** Functions.OnErrorMissingConsumer: hands the error on to Functions.ON_ERROR_MISSING. */
    public static final class g_2 implements Consumer<Throwable> {
        @Override
        public void accept(Throwable error) throws Exception {
            Functions.ON_ERROR_MISSING.accept(error);
        }
    }
}
