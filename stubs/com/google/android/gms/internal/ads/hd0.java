package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: told whether a load succeeded. */
public interface hd0 {
    void f(boolean succeeded);
}
