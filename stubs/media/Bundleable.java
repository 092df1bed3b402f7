package media;

import android.os.Bundle;

/** Stand-in for ExoPlayer's Bundleable under the name the app uses: Creator rebuilds one from a Bundle. */
public interface Bundleable {
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
