package com.google.android.gms.ads.nativead;

/** Stand-in for the mobile-ads SDK's NativeAd (the SDK is not served; no ads load): a loaded native ad. */
public abstract class NativeAd {
    /** The ad's headline. */
    public abstract String getHeadline();

    /** Called with each native ad an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
