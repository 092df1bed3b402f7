package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a listener told of an ak_2. */
public interface bk_2 {
    void y(ak_2 value);
}
