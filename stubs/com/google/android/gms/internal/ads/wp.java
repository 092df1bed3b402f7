package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the mobile-ads SDK's flag registry under its renamed name: the flags the app names. */
public final class wp {
    public static final String H7 = "gads:init:init_on_bg_thread";
    public static final String t1 = "gads:video:metadata";
    public static final String H4 = "gads:app_open_ad:settings_from_store";
    public static final String X4 = "gads:app_open_ad:max_preload_count";
    public static final String G4 = "gads:app_open_ad:require_settings";

    private wp() {
    }

    /** Loads the flags for this context; the stand-in has none to load. */
    public static void b(Context context) {
    }
}
