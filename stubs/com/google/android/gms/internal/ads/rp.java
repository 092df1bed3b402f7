package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

/** Stand-in for a mobile-ads SDK internal under its renamed name: reads one flag from the stored flags (c). */
public interface rp {
    Object c(SharedPreferences preferences);
}
