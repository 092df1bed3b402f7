package versions;

import android.content.Context;

/** Stand-in for Firebase's LibraryVersionComponent under the name the app uses: VersionExtractor reads a version from the app. */
public final class LibraryVersion {
    private LibraryVersion() {
    }

    public interface VersionExtractor {
        String extract(Context context);
    }
}
