package rl;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** Stand-in for RxAndroid's {@code AndroidSchedulers} under its renamed name. */
public final class b_2 {
    private static final sl.h_2 MAIN_THREAD = new sl.h_2(AndroidSchedulers.mainThread());

    private b_2() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static sl.h_2 a() {
        return MAIN_THREAD;
    }
}
