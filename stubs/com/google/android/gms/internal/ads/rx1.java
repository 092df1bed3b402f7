package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a future callback: b on success, h on failure. */
public interface rx1 {
    void b(Object result);

    void h(Throwable error);
}
