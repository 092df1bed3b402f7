package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one named payload of an ad response. */
public class ck1 {
    public final String a;
    public final JSONObject b;

    public ck1(String name, JSONObject payload) {
        this.a = name;
        this.b = payload;
    }
}
