package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the ad settings read for app-open ads; j is whether app-open ads are enabled by them. */
public class a70 {
    public boolean j;
}
