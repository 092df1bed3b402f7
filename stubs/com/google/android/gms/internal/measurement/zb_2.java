package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK internal under its renamed name: D is the shared flag holder,
 * zza its flags (empty or 0 here, the SDK is not in the build).
 */
public final class zb_2 {
    public static final zb_2 D = new zb_2();

    private final Flags flags = new Flags();

    private zb_2() {
    }

    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        public String h() {
            return "";
        }

        public long i() {
            return 0L;
        }

        public long p() {
            return 0L;
        }
    }
}
