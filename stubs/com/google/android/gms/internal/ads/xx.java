package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a delayed ad task and its three parts. */
public class xx {
    public Object C;
    public Object D;
    public Object E;
}
