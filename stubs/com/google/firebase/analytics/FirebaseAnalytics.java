package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: nothing leaves the device; the current screen is kept and
 * logged.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private String currentScreen;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Ignores the activity and class override; Firebase logs a screen_view event instead.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
        Log.d("Analytics", "screen " + screenName);
    }

    public String getCurrentScreen() {
        return currentScreen;
    }
}
