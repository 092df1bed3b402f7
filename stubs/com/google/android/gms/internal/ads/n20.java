package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: takes one value. */
public interface n20 {
    void u(Object value);
}
