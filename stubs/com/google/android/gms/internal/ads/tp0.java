package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a listener told of an xm_2. */
public interface tp0 {
    void T(xm_2 value);
}
