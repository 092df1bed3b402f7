package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the ad flag store; e holds the stored flags. */
public class vp {
    public SharedPreferences e;
}
