/*
 * Resolves the asset pack folder under the app's private files directory; getRootDir builds the
 * path on each call and does not create the folder.
 */
package oblanex;

import android.content.Context;

import java.io.File;

/**
 * Where asset packs are stored on the device: the "assetpacks" folder of the app's files.
 */
public class CalendarFragment {
    public final Context context;

    public CalendarFragment(Context context) {
        this.context = context;
    }

    public File getRootDir() {
        return new File(context.getFilesDir(), "assetpacks");
    }
}
