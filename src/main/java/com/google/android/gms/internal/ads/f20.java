/*
 * Wraps one entity into a JSON request body and hands back a new DataApiClient to send it with;
 * the class holds no state and cannot be instantiated.
 */
package com.google.android.gms.internal.ads;

import app.network.DataApiClient;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app's request helper, kept under the name the build gave it inside the ads package. Callers
 * build the request body, wrap the entity under its key with {@link #d} and send the body through
 * the fresh client it returns, e.g. {@code f20.d(body, "evacuation", evacuation).dataApi
 * .updateEvacuationPlan(body)}.
 */
public final class f20 {

    private f20() {
    }

    /**
     * Adds value to body under key and returns a new client for sending it. body is changed in
     * place, so the caller passes the same object on to the endpoint.
     */
    public static DataApiClient d(JsonObject body, String key, JsonElement value) {
        // JsonObject.add replaces any member already stored under key, and a null value is stored
        // as JSON null.
        body.add(key, value);
        return new DataApiClient();
    }
}
