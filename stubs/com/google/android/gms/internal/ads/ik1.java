package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad response that could not be read. */
public class ik1 extends Exception {
    public ik1(String message) {
        super(message);
    }

    public ik1(Throwable cause) {
        super(cause);
    }
}
