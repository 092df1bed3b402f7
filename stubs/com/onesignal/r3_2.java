package com.onesignal;

/**
 * Stand-in for the push SDK's preference store (OneSignalPrefs) under its renamed name. The push
 * SDK is not in the build and nothing stores into this one, so every read gives its default.
 */
public final class r3_2 {
    /** Name of the push SDK's main preferences file. */
    public static final String a = "OneSignal";

    private r3_2() {
    }

    /** Reads a string from the given preferences file; defaultValue when none is stored. */
    public static String f(String file, String key, String defaultValue) {
        return defaultValue;
    }
}
