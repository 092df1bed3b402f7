package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad loader component; b is its configuration, whose I is its scheduler. */
public class bl1 {
    public final Config b = new Config();

    public static final class Config {
        public Object I;
    }
}
