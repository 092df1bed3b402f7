package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: wraps the ad listener handed to an ad loader. */
public class h9_2 {
    public final ai1 listener;

    public h9_2(ai1 listener) {
        this.listener = listener;
    }
}
