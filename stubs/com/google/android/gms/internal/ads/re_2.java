package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a factory of media extractors; zza makes one of each kind. */
public interface re_2 {
    qe_2[] zza();
}
