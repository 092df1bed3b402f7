package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement SDK internal under its renamed name: D is the shared flag holder,
 * its C supplies the flags (pc_2).
 */
public final class oc_2 {
    public static final oc_2 D = new oc_2();

    public final Flags C = new Flags();

    private oc_2() {
    }

    public static final class Flags {
        private final pc_2 flags = new pc_2();

        public Object zza() {
            return flags;
        }
    }
}
