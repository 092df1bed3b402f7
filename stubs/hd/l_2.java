package hd;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ExoPlayer's HandlerWrapper under its renamed name: e posts a task, j makes a message
 * (a_2, whose a() sends it), g drops what is pending. Messages go nowhere in this stand-in.
 */
public final class l_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean e(Runnable task) {
        return handler.post(task);
    }

    public a_2 j(int what, Object obj) {
        return new a_2(what, obj);
    }

    public void g() {
        handler.removeCallbacksAndMessages(null);
    }

    /** A message for the player's thread. */
    public static final class a_2 {
        public final int what;
        public final Object obj;

        a_2(int what, Object obj) {
            this.what = what;
            this.obj = obj;
        }

        public void a() {
        }
    }
}
