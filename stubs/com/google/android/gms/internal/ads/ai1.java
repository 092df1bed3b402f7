package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an app-open ad listener. */
public class ai1 {
}
