package com.onesignal;

/** Stand-in for OneSignal's device state: the push player id, null while unsubscribed. */
public final class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
