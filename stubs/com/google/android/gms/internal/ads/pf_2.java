package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one media extractor. */
public final class pf_2 implements qe_2 {
}
