package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a media data source that reads a known first part (length bytes) before the rest. */
public class fa0 implements ji_2 {
    public final ji_2 first;
    public final int length;
    public final ji_2 rest;

    public fa0(ji_2 first, int length, ji_2 rest) {
        this.first = first;
        this.length = length;
        this.rest = rest;
    }
}
