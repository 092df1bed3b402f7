package jm;

import io.reactivex.schedulers.Schedulers;

/** Stand-in for RxJava 2's {@code Schedulers} under its renamed name. */
public final class a_2 {
    /** Schedulers.io(). */
    public static final cm.b_2 a = new cm.b_2(Schedulers.io());
    /** Schedulers.computation(). */
    public static final sl.h_2 b = new sl.h_2(Schedulers.computation());

    private a_2() {
    }
}
