package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK internal under its renamed name: one set of rollout flags, all off. */
public final class bb_2 {
    public boolean a() {
        return false;
    }

    public boolean h() {
        return false;
    }
}
