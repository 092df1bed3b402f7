/*
 * Two separate checks a service can run on an incoming call: one on the identity of the calling
 * uid, one on how the Play Store package is installed on the device. Neither caches its answer.
 */
package oblanex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import java.util.Arrays;

/**
 * Checks who calls the extraction service: only the Play Store, installed as a system app.
 */
public final class CallerVerifier {
    static final String PLAY_STORE = "com.android.vending";

    private CallerVerifier() {
    }

    /** Whether the calling uid belongs to the Play Store. */
    public static boolean isCallerAllowed(Context context) {
        // getCallingUid is the caller's uid only while a binder call is being handled; outside one
        // it is this process's own uid. Several packages can share one uid, and any of them
        // matching passes.
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        return packages != null && Arrays.asList(packages).contains(PLAY_STORE);
    }

    /** Whether the Play Store on this device is a system app. */
    public static boolean isCallerVerified(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(PLAY_STORE, 0);
            // FLAG_SYSTEM is set for apps on the system image, and an installed update keeps it; a
            // copy installed as an ordinary app fails.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A device without the package counts as not verified.
            return false;
        }
    }
}
