package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK. No push service is reached: the SDK is initialised with
 * the app id, and the device state is known (with no player id) once that is done.
 */
public final class OneSignal {
    private static Context appContext;
    private static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** Null until the SDK has a context and an app id. */
    public static OSDeviceState getDeviceState() {
        if (appContext == null || appId == null) {
            return null;
        }
        // OneSignal's SDK fills this id once its server registers the device.
        return new OSDeviceState(null);
    }
}
