package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad load failure with its error code. */
public class t71 extends Exception {
    public final int a;

    public t71(int code, String message) {
        super(message);
        this.a = code;
    }
}
