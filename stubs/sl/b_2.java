package sl;

import io.reactivex.Flowable;

/** Stand-in for RxJava 2's {@code Flowable} under its renamed name: only its buffer size. */
public final class b_2 {
    /** Flowable.bufferSize(). */
    public static final int C = Flowable.bufferSize();

    private b_2() {
    }
}
