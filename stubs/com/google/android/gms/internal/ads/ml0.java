package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad loader holding its payload handlers. */
public class ml0 {
    public pg0 d;
}
