package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for RxPermissions under its renamed name: asks the activity for runtime permissions.
 * TRIGGER is the item that starts a request when it passes through a PermissionTransformer.
 */
public final class PermissionRequester {
    public static final Object TRIGGER = new Object();

    /** Request code used for the system permission dialog. */
    public static final int REQUEST_CODE = 42;

    public final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /** True when every permission is already granted. */
    public boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Shows the system dialog for the permissions not granted yet. */
    public void request(String... permissions) {
        // The answer goes to the activity and is not read here; RxPermissions asks through its
        // fragment and emits it.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
