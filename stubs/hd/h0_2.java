package hd;

import android.os.Build;

import java.util.Objects;

/**
 * Stand-in for ExoPlayer's Util under its renamed name: a is the SDK level (and a(x, y) compares
 * two values), e the device description, w turns milliseconds into microseconds.
 */
public final class h0_2 {
    public static final int a = Build.VERSION.SDK_INT;
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;

    private h0_2() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Only Long.MIN_VALUE passes through unchanged. ExoPlayer's msToUs also leaves C.TIME_UNSET
     * (Long.MIN_VALUE + 1) as it is, where this multiplies it.
     */
    public static long w(long timeMs) {
        return timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
