package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the ad loader that loads no ad, the fallback. */
public class li1 implements wi1 {
}
