package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK internal under its renamed name: D is the shared flag holder,
 * its C supplies the flags (bb_2).
 */
public final class ab_2 {
    public static final ab_2 D = new ab_2();

    public final Flags C = new Flags();

    private ab_2() {
    }

    public static final class Flags {
        private final bb_2 flags = new bb_2();

        public Object zza() {
            return flags;
        }
    }
}
