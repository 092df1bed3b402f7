package n0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for androidx.core's {@code ContextCompat} under its renamed name: {@code a} the lock
 * object it keeps, {@code a(context, permission)} checkSelfPermission and {@code d_2.a(context,
 * id)} getColor (its Api23 helper); each hands on to the real ContextCompat.
 */
public final class a_2 {
    public static final Object a = new Object();

    private a_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat's Api23 helper. */
    public static final class d_2 {
        private d_2() {
        }

        public static int a(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
