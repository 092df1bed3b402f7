/*
 * Read once, when the class loads, so RxJavaPlugins scheduler hooks set later are not applied,
 * unlike Schedulers.io() and computation(), which apply them on every call.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for RxJava 2's {@code Schedulers} under the name some callers use, as fields. */
public final class BackgroundSchedulers {
    /** Schedulers.io(). */
    public static final Scheduler io = Schedulers.io();
    /** Schedulers.computation(). */
    public static final Scheduler background = Schedulers.computation();

    private BackgroundSchedulers() {
    }
}
