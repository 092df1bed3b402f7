package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a value handed to a tg2 (v). */
public class lx {
}
