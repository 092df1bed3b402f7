package util;

import android.os.Build;

/** Stand-in for ExoPlayer's Util constants under the name the app uses: level is the device's SDK level. */
public final class Constants {
    public static final int level = Build.VERSION.SDK_INT;

    private Constants() {
    }
}
