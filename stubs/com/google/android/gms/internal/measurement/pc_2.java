package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK internal under its renamed name: one string flag, empty here. */
public final class pc_2 {
    public String zza() {
        return "";
    }
}
