package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one part of a delayed ad task (xx.C). */
public class iy {
}
