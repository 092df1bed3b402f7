package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for AndroidX {@code ContextCompat} under the renamed name the app uses, with only the
 * members it calls; hands on to it.
 */
public final class ColorResources {
    /** ContextCompat's shared lock object. */
    public static final Object lock = new Object();

    private ColorResources() {
    }

    /** ContextCompat.checkSelfPermission. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat.checkSelfPermission, under its own name. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat's colour helper, as the drawing views name it. */
    public static final class Resolver {
        private Resolver() {
        }

        /** ContextCompat.getColor. */
        public static int resolve(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        /** ContextCompat.getColor. */
        public static int resolveColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    /** ContextCompat's colour helper. */
    public static final class ColorResolver {
        private ColorResolver() {
        }

        /** ContextCompat.getColor, under the other name some callers use. */
        public static int resolve(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        /** ContextCompat.getColor. */
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
