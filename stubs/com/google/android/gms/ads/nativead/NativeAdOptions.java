package com.google.android.gms.ads.nativead;

/** Stand-in for the mobile-ads SDK's NativeAdOptions (the SDK is not served): default options. */
public class NativeAdOptions {
    NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
