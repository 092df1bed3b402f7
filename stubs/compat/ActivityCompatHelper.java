package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Stand-in for AndroidX {@code ActivityCompat.requestPermissions} under the renamed name the app
 * uses, with the request code first; hands on to it.
 */
public final class ActivityCompatHelper {
    private ActivityCompatHelper() {
    }

    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
