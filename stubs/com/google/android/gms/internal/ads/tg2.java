package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: receives a k92. */
public interface tg2 {
    void s(k92 value);

    default void v(lx value) {
    }
}
