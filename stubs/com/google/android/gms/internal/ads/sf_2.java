package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one media extractor. */
public final class sf_2 implements qe_2 {
}
