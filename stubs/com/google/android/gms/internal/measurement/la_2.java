package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK internal under its renamed name: D is the shared flag holder,
 * zza its flags (all at 0 here, the SDK is not in the build).
 */
public final class la_2 {
    public static final la_2 D = new la_2();

    private final Flags flags = new Flags();

    private la_2() {
    }

    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        public long W() {
            return 0L;
        }
    }
}
