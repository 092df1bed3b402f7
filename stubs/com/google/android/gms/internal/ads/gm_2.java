package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a value handed to an nn_2. */
public interface gm_2 {
    void e(nn_2 target);
}
