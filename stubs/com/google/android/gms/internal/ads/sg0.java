package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** Stand-in for a mobile-ads SDK internal under its renamed name: handles one named JSON payload of an ad response. */
public interface sg0 {
    void d(JSONObject payload);
}
