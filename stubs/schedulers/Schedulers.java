/*
 * Read once, when the class loads, so RxJavaPlugins scheduler hooks set later are not applied,
 * unlike Schedulers.io() and computation(), which apply them on every call.
 */
package schedulers;

import io.reactivex.Scheduler;

/** Stand-in for RxJava 2's {@code Schedulers} as the code reads it, as fields. */
public final class Schedulers {
    /** Schedulers.io(). */
    public static final Scheduler IO = io.reactivex.schedulers.Schedulers.io();
    /** Schedulers.computation(). */
    public static final Scheduler background = io.reactivex.schedulers.Schedulers.computation();

    private Schedulers() {
    }
}
