package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the mobile-ads SDK's logger under its renamed name. */
public final class u70 {
    private static final String TAG = "Ads";

    private u70() {
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
