package com.google.android.gms.internal.ads;

/**
 * Stand-in for a mobile-ads SDK internal under its renamed name: an ID3 tag header, a the major
 * version, b whether it is unsynchronized, c the frames size.
 */
public final class q0_2 {
    public final int a;
    public final boolean b;
    public final int c;

    public q0_2(boolean unsynchronized, int majorVersion, int framesSize) {
        this.b = unsynchronized;
        this.a = majorVersion;
        this.c = framesSize;
    }
}
