package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: wraps a provider; here it hands the provider back. */
public final class yd2 {
    private yd2() {
    }

    public static ie2 c(ie2 provider) {
        return provider;
    }
}
