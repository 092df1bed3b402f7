package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a web view load: c on success, b with the failure. */
public interface h80 {
    void c();

    void b(t71 error);
}
