package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for a mobile-ads SDK internal under its renamed name: reports an ad error with where it happened. */
public final class rk1 {
    private rk1() {
    }

    public static void b(int code, String where, Throwable error) {
        Log.w("Ads", where + " (error " + code + ")", error);
    }
}
