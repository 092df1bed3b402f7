package hd;

import android.util.Log;

/** Stand-in for ExoPlayer's Log under its renamed name: c logs an error. */
public final class p_2 {
    private p_2() {
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
