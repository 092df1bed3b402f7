package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the component builders' checks. */
public final class nl_2 {
    private nl_2() {
    }

    /** Throws IllegalStateException when a required builder value was not set. */
    public static void g(Class<?> type, Object value) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** Wraps a signal source as a queued value. */
    public static vx1 j(rw0 source) {
        return new vx1(source);
    }
}
