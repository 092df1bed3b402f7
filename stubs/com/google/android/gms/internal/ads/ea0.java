package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a media player holder; the renamed code reads Y only to load the class. */
public class ea0 implements wj_2 {
    public static int Y;

    /** The listener of the player's video events, if any. */
    public final java.util.concurrent.atomic.AtomicReference<h90> N = new java.util.concurrent.atomic.AtomicReference<>();
}
