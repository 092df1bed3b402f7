package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a channel a provider reads. */
public interface ge2 {
}
