package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK internal under its renamed name: one set of rollout flags, all off. */
public final class va_2 {
    public boolean b() {
        return false;
    }
}
