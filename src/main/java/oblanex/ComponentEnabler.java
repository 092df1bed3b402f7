/*
 * Enables a component only when its setting is not already ENABLED, so an enabled component causes
 * no package change.
 */
package oblanex;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Turns on an app component (service) that the manifest may leave off.
 */
public final class ComponentEnabler {
    private ComponentEnabler() {
    }

    public static void enable(PackageManager packageManager, ComponentName component) {
        // A component left at its manifest default reports DEFAULT, not ENABLED, so it is switched
        // explicitly even when the manifest enables it.
        if (packageManager.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            // DONT_KILL_APP keeps the app's running process alive through the change.
            packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
