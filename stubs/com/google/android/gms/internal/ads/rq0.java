package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an event delivered to one listener. */
public interface rq0 {
    void c(Object listener);
}
