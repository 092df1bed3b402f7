package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a media data source over a byte array. */
public class hi_2 implements ji_2 {
    public final byte[] data;

    public hi_2(byte[] data) {
        this.data = data;
    }
}
