package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a value a tg2 receives. */
public class k92 {
}
