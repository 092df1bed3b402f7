package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: supplies a language code. */
public interface i5_2 {
    String d();
}
