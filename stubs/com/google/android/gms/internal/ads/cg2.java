package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: holds the value f that an n20 is given. */
public class cg2 {
    public Object f;
}
