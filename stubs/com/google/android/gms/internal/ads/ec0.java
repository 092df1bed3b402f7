package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: told that an ad overlay closed. */
public interface ec0 {
    void r0();
}
