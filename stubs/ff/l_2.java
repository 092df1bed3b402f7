package ff;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' TaskExecutors under its renamed name: a runs on the main thread. */
public final class l_2 {
    public static final c0_2 a = new c0_2(command -> new Handler(Looper.getMainLooper()).post(command));

    private l_2() {
    }
}
