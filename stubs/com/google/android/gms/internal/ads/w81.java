package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad loader; b builds the ad from the response, configuration and parameters. */
public class w81 {
    public final Builder b;

    public w81(Builder builder) {
        this.b = builder;
    }

    public interface Builder {
        Object b(dk1 response, vj1 config, a51 params) throws ik1, t71;
    }
}
