package com.google.android.gms.internal.ads;

import java.util.Map;

/** Stand-in for a mobile-ads SDK internal under its renamed name: receives named events with their values (r). */
public interface ox {
    void r(String event, Map<String, String> values);
}
