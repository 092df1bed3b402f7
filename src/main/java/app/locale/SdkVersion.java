/*
 * True on API 31 or later, or on a pre-release build whose codename sorts at or after "S".
 */
package app.locale;

import android.os.Build;

public final class SdkVersion {

    public static boolean isAtLeastS() {
        if (Build.VERSION.SDK_INT >= 31) {
            return true;
        }
        String buildCode = Build.VERSION.CODENAME;
        return !"REL".equals(buildCode) && buildCode.compareTo("S") >= 0;
    }
}
