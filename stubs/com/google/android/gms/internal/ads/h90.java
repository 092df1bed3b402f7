package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a video event listener. */
public interface h90 extends ox {
}
