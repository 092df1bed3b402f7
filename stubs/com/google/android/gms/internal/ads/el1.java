package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the ad formats. */
public enum el1 {
    AppOpen
}
