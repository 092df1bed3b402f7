package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: ad request parameters. */
public class a51 {
    /** The remote ad service the parameters were read from. */
    public Object b;
}
