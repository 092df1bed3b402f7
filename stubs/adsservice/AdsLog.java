/*
 * Writes an Android warning log.
 */
package adsservice;

import android.util.Log;

/** Stand-in for the mobile-ads SDK's logger under its renamed name. */
public final class AdsLog {
    private AdsLog() {
    }

    public static void log(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
