package com.onesignal;

import org.json.JSONObject;

/** Stand-in for a OneSignal internal under its renamed name: a state that a() gives as JSON. */
public class o0_2 {
    public final JSONObject json;

    public o0_2(JSONObject json) {
        this.json = json;
    }

    public JSONObject a() {
        return json;
    }
}
