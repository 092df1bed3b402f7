package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad loader wrapping the loader it falls back to. */
public class mi1 implements wi1 {
    public final wi1 fallback;

    public mi1(wi1 fallback) {
        this.fallback = fallback;
    }
}
