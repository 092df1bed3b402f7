package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: something told that a result arrived. */
public interface aj0 {
    void b();
}
