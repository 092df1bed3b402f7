package mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Stand-in for RxAndroid's {@code AndroidSchedulers} under the name some callers use. */
public final class MainThreadSchedulers {
    private MainThreadSchedulers() {
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** AndroidSchedulers.mainThread(). */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
