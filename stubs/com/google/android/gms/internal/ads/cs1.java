package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a function of one value. */
public interface cs1 {
    Object apply(Object value);
}
