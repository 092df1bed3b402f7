package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one ID3 frame. */
public abstract class s0_2 {
}
