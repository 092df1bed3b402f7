package com.google.android.gms.internal.ads;

import rd.w1_2;

/** Stand-in for a mobile-ads SDK internal under its renamed name: supplies a w1_2, failing with ik1. */
public interface ok0 {
    w1_2 zza() throws ik1;
}
