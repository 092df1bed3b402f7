package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a loading media track: a() and b() are its buffered and next load positions (Long.MIN_VALUE for none), d() discards up to a position, g() continues loading up to one, k() tells whether it is loading. */
public interface ym2 {
    long a();

    long b();

    void d(long position);

    boolean g(long position);

    boolean k();
}
