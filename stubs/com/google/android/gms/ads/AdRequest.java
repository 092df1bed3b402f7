package com.google.android.gms.ads;

/** Stand-in for the mobile-ads SDK's AdRequest (the SDK is not served): an empty request. */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
