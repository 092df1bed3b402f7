package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an extractor of a media container format. */
public interface qe_2 {
}
