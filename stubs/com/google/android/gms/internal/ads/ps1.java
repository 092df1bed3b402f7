package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: supplies one value. */
public interface ps1 {
    Object zza_2();
}
