package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one event queued for dispatch. */
public class xy0 {
}
