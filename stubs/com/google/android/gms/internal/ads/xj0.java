package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the shared empty target. */
public final class xj0 {
    public static final xj0 a = new xj0();

    private xj0() {
    }
}
