package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a queued value wrapping its source. */
public class vx1 {
    public final Object source;

    public vx1(Object source) {
        this.source = source;
    }
}
