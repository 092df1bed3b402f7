package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK internal under its renamed name: D is the shared flag holder, its
 * C supplies the flags (va_2; all off here, the SDK is not in the build).
 */
public final class ua_2 {
    public static final ua_2 D = new ua_2();

    public final Flags C = new Flags();

    private ua_2() {
    }

    public static final class Flags {
        private final va_2 flags = new va_2();

        public Object zza() {
            return flags;
        }
    }
}
