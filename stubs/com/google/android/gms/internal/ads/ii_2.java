package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: makes a media data source. */
public interface ii_2 {
    ji_2 zza();
}
