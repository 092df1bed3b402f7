package cm;

import io.reactivex.Scheduler;

/** Stand-in for RxJava 2's IO scheduler class under its renamed name (the type of jm.a_2.a). */
public final class b_2 extends sl.h_2 {
    public b_2(Scheduler scheduler) {
        super(scheduler);
    }
}
