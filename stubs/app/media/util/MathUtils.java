package app.media.util;

/** Stand-in for ExoPlayer's Util.constrainValue under the name the app uses. */
public final class MathUtils {
    private MathUtils() {
    }

    /** Clamps value to [min, max]. */
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
