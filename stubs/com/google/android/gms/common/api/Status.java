package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stand-in for Play services' Status (com.google.android.gms.common.api.Status): a status code,
 * the resolution that can fix it (F, null when there is none) and a message.
 */
public final class Status {
    public final int code;
    public final PendingIntent F;
    public final String message;

    public Status(int code, PendingIntent resolution, String message) {
        this.code = code;
        this.F = resolution;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + ", resolution=" + F + ", message=" + message + "}";
    }
}
