package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a value handed to a bk_2 listener. */
public class ak_2 {
}
