package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a component told to start (t). */
public interface mn0 {
    void t();
}
