package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: something that can be started. */
public interface id0 {
    void r();
}
