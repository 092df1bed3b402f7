package td;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for a mobile-ads SDK utility under its renamed name: i is the shared main-thread handler. */
public final class m1_2 {
    public static final Handler i = new Handler(Looper.getMainLooper());

    private m1_2() {
    }
}
